/*
 * Binds the eight views of the audio message recorder layout: a chronometer, record and playback
 * switches, a seek bar, a duration text and three buttons. Both inflate and bind look each view up
 * by id beneath a LinearLayout root, in a fixed order. The binding is built only when all eight
 * are found; otherwise it throws NullPointerException naming the first id that was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.chat.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of record_audio_message.
 */
public final class RecordAudioMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final SwitchMaterial recordSwitch;

    @NonNull
    public final SwitchMaterial playbackSwitch;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnStop;

    @NonNull
    public final Button btnSend;

    private RecordAudioMessageBinding(@NonNull LinearLayout rootView, @NonNull Chronometer chronometer, @NonNull SwitchMaterial recordSwitch, @NonNull SwitchMaterial playbackSwitch, @NonNull SeekBar seekBar, @NonNull TextView durationText, @NonNull Button btnReset, @NonNull Button btnStop, @NonNull Button btnSend) {
        this.rootView = rootView;
        this.chronometer = chronometer;
        this.recordSwitch = recordSwitch;
        this.playbackSwitch = playbackSwitch;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.btnReset = btnReset;
        this.btnStop = btnStop;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordAudioMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so it takes the parent's layout params, then added by
        // hand when attachToParent is true. The inflated root is what gets bound. A null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.record_audio_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordAudioMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a miss breaks out with id naming that view.
        // Later views are not searched. For example, if seekBar is missing, the error names
        // seekBar even when btnSend is missing too.
        missingId: {
            id = R.id.chronometer;
            Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.recordSwitch;
            // The two switches are the material component type. A view with this id of another
            // class throws ClassCastException when the typed result is assigned.
            SwitchMaterial recordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (recordSwitch == null) {
                break missingId;
            }

            id = R.id.playbackSwitch;
            SwitchMaterial playbackSwitch = ViewBindings.findChildViewById(rootView, id);
            if (playbackSwitch == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.btnReset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnStop;
            Button btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.btnSend;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which matches the lookup order here. The
            // root cast expects a LinearLayout at the top of the layout.
            return new RecordAudioMessageBinding((LinearLayout) rootView, chronometer, recordSwitch, playbackSwitch, seekBar, durationText, btnReset, btnStop, btnSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName converts the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
