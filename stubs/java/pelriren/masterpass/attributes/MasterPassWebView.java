/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The 3D Secure page's place; the stand-in has no bank page to load, so it stays empty. */
public class MasterPassWebView extends TextView {
    private PageLoadListener pageLoadListener;

    public MasterPassWebView(Context context) {
        super(context);
    }

    public MasterPassWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageLoadCallback(PageLoadListener listener) {
        pageLoadListener = listener;
    }
}
