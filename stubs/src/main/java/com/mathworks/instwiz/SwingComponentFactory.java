// Working replacement: makes the labels, fields and buttons of the wizard pages.
package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.ComponentName;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class SwingComponentFactory {

    private final InstWizardIntf fApp;

    SwingComponentFactory(final InstWizardIntf app) {
        fApp = app;
    }

    /**
     * @return a read-only label that wraps; HTML text (starting with "&lt;html") is rendered
     */
    public JTextComponent createLabel(final String textOrHtml) {
        if (textOrHtml.regionMatches(true, 0, "<html", 0, 5)) {
            return label(new WIEditorPane(fApp, textOrHtml));
        }
        final JTextArea area = new JTextArea(textOrHtml);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        return label(area);
    }

    public JTextComponent createLabelNonWrapping(final String text) {
        final JTextComponent label = label(new JTextField(text));
        // A single line is never squeezed below its width.
        label.setMinimumSize(label.getPreferredSize());
        return label;
    }

    public JTextComponent createTextField(final ComponentName name) {
        final JTextField field = new JTextField();
        field.setName(name.toString());
        return field;
    }

    public JTextComponent createTextField(final ComponentName name, final String accessibleName) {
        final JTextComponent field = createTextField(name);
        field.getAccessibleContext().setAccessibleName(accessibleName);
        return field;
    }

    public JPasswordField createPasswordField(final ComponentName name) {
        final JPasswordField field = new JPasswordField();
        field.setName(name.toString());
        return field;
    }

    public JRadioButton createRadioButton(final String text, final ComponentName name) {
        final JRadioButton b = new JRadioButton(text);
        b.setName(name.toString());
        return b;
    }

    public JCheckBox createCheckBox(final String text, final ComponentName name) {
        final JCheckBox b = new JCheckBox(text);
        b.setName(name.toString());
        return b;
    }

    public JToolTip createToolTipText(final String text, final ComponentName name) {
        final JToolTip tip = new JToolTip();
        tip.setTipText(text);
        tip.setName(name.toString());
        return tip;
    }

    public WIEditorPane createWIEditorPane(final InstWizardIntf app, final String html, final ComponentName name) {
        final WIEditorPane pane = new WIEditorPane(app, html);
        pane.setName(name.toString());
        return pane;
    }

    public PrintableEditorPane createPrintableEditorPane(final InstWizardIntf app, final String html, final ComponentName name) {
        final PrintableEditorPane pane = new PrintableEditorPane(app, html);
        pane.setName(name.toString());
        return pane;
    }

    private static JTextComponent label(final JTextComponent c) {
        c.setEditable(false);
        c.setFocusable(false);
        c.setOpaque(false);
        c.setBorder(BorderFactory.createEmptyBorder());
        c.setFont(UIManager.getFont("Label.font"));
        return c;
    }
}
