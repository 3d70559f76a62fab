// Stand-in for XPopup's PopupInfo: the options a popup reads when it is shown. The one-letter
// fields are options the code sets under short names whose meaning its use does not show; they
// are kept as written and this stand-in does not read them.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition = PopupPosition.Left;

    public Boolean h, i;
    public boolean k, l, p, q, r;
    public int n, o;
}
