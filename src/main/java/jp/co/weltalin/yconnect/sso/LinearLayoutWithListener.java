package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The login screen's layout, holding the listener of the login flow that owns it. */
public class LinearLayoutWithListener extends LinearLayout {

    /** Listener of the layout; the flow clears it when it ends. */
    public interface a_2 {
    }

    public a_2 a;

    public LinearLayoutWithListener(Context context) {
        super(context);
    }

    public LinearLayoutWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotateListener(a_2 listener) {
        this.a = listener;
    }
}
