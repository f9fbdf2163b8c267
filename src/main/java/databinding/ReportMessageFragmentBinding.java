/*
 * Holds the four views of the report message layout as public final fields. A generated subclass
 * looks them up and hands them to this constructor, which passes the rest to ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of report_message_fragment (ReportMessageFragment). Views are handed in by the generated
 * subclass in a fixed order.
 */
public abstract class ReportMessageFragmentBinding extends ViewDataBinding {
    public final Button btnSubmitReport;
    public final EditText etReportReason;
    public final Toolbar toolbar;
    public final TextView tvReportedMessage;

    /**
     * The views arrive in alphabetical order of field name, not layout order; the subclass casts
     * its slots to match.
     */
    protected ReportMessageFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button btnSubmitReport, EditText etReportReason, Toolbar toolbar, TextView tvReportedMessage) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmitReport = btnSubmitReport;
        this.etReportReason = etReportReason;
        this.toolbar = toolbar;
        this.tvReportedMessage = tvReportedMessage;
    }
}
