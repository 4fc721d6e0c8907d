// Working replacement: Swing measures shared by the wizard pages.
package com.mathworks.mwswing;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

public final class MJUtilities {
    /**
     * @return the width of a check-box icon plus its gap to the text, in pixels
     */
    public static int getCheckBoxIndent() {
        final Icon icon = UIManager.getIcon("CheckBox.icon");
        return (icon == null ? 16 : icon.getIconWidth()) + new JCheckBox().getIconTextGap();
    }
}
