// Working replacement: the kinds of standard wizard buttons, with their labels.
package com.mathworks.instwiz;

import java.awt.event.KeyEvent;

public enum WIButtonProperties {
    BACK("< Back", KeyEvent.VK_B),
    NEXT("Next >", KeyEvent.VK_N),
    HELP("Help", KeyEvent.VK_H),
    BROWSE("Browse...", KeyEvent.VK_R),
    FINISH("Finish", KeyEvent.VK_F),
    PRINT("Print", KeyEvent.VK_P);

    final String fLabel;
    final int fMnemonic;

    WIButtonProperties(final String label, final int mnemonic) {
        fLabel = label;
        fMnemonic = mnemonic;
    }
}
