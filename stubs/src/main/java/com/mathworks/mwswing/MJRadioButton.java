// Working replacement: the radio button of the multiline radio buttons.
package com.mathworks.mwswing;

import javax.swing.JRadioButton;

public class MJRadioButton extends JRadioButton {
}
