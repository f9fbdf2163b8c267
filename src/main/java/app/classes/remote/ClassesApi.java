package app.classes.remote;

import Vg.T_2;

import Xg.i_2;
import Xg.s_2;
import Xg.t_2;

import com.branelor.rooms.classes.provider.repository.models.ClassSettingsDTO;
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO;

import Nf.e_2;

public interface ClassesApi {
    /**
     * Leading slash makes this path absolute to the host root, unlike the other two relative
     * paths.
     */
    @Xg.f_2("/v1/directories/{compose_id}/access")
    Object checkDirectoryAccess(@s_2("compose_id") String composeId, e_2<? super T_2<Object>> continuation);

    /**
     * Sends the ward id as a request header and the sort order as a query parameter.
     */
    @Xg.f_2("v1/classes_teachers")
    Object loadClassesTeachers(@i_2("Lms-Ward-Id") String wardId, @t_2("order_by") String orderBy, e_2<? super T_2<ClassesDTO>> continuation);

    @Xg.f_2("v1/classes/{class_id}/settings")
    Object loadClassSettings(@s_2("class_id") String classId, e_2<? super T_2<ClassSettingsDTO>> continuation);
}
