/*
 * Declares three Retrofit GET endpoints in suspend form: each takes a Continuation and delivers a
 * Response, which carries error statuses instead of throwing on them. Two endpoints fill a path
 * segment from their string argument.
 */
package app.classes.remote;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.branelor.rooms.classes.provider.repository.models.ClassSettingsDTO;
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO;

import kotlin.coroutines.Continuation;

public interface ClassesApi {
    @GET("v1/directories/{compose_id}/access")
    Object checkDirectoryAccess(@Path("compose_id") String composeId, Continuation<? super Response<Object>> continuation);

    /**
     * Sends wardId in the Lms-Ward-Id header and orderBy as the order_by query parameter.
     */
    @GET("v1/classes_teachers")
    Object loadClassesTeachers(@Header("Lms-Ward-Id") String wardId, @Query("order_by") String orderBy, Continuation<? super Response<ClassesDTO>> continuation);

    @GET("v1/classes/{class_id}/settings")
    Object loadClassSettings(@Path("class_id") String classId, Continuation<? super Response<ClassSettingsDTO>> continuation);
}
