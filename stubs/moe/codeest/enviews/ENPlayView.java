// Stand-in for the ENViews play button view that GSYVideoPlayer's layouts use for "start"; here
// it is a plain view, drawn by whatever background its layout gives it.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
