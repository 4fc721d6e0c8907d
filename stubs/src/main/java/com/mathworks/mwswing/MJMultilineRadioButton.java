// Working replacement: a radio button with wrapping text; clicking the text selects it.
package com.mathworks.mwswing;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class MJMultilineRadioButton extends JPanel {

    private final MJRadioButton fButton = new MJRadioButton();

    public MJMultilineRadioButton(final String text) {
        this(text, false);
    }

    /**
     * @param selected whether the button starts selected
     */
    public MJMultilineRadioButton(final String text, final boolean selected) {
        this(wrapping(text), selected);
    }

    /**
     * @param label read-only text shown right of the button
     */
    protected MJMultilineRadioButton(final JTextComponent label, final boolean selected) {
        setLayout(new BorderLayout());
        fButton.setSelected(selected);
        fButton.setOpaque(false);
        fButton.setVerticalAlignment(SwingConstants.TOP);
        label.setFocusable(false);
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                if (fButton.isEnabled()) {
                    fButton.setSelected(true);
                }
            }
        });
        add(fButton, BorderLayout.WEST);
        add(label, BorderLayout.CENTER);
    }

    public MJRadioButton getRadioButton() {
        return fButton;
    }

    private static JTextComponent wrapping(final String text) {
        final JTextArea area = new JTextArea(text);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setOpaque(false);
        area.setBorder(BorderFactory.createEmptyBorder());
        area.setFont(UIManager.getFont("RadioButton.font"));
        return area;
    }
}
