/*
 * Builds the wizard page that asks for a two-step verification code. It shows a given message, a
 * code field, and a footer filled with release, architecture, locale, client string and security
 * token. A listener trims each edit: a non-empty code goes to controller.updateVerificationCode
 * and enables Next, while a blank one only disables Next, so the controller keeps the last
 * non-empty code. Next, Back and Help delegate to the controller without further checks.
 * preDisplay empties the field and disables Next each time the page is shown.
 */
package com.mathworks.activationclient.view.verificationcode;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

public class TwoStepVerificationPanelImpl extends WIPanel implements TwoStepVerificationPanel {
    /**
     * Enabled only while the field holds a non-blank code; it is toggled by the field listener,
     * the constructor and preDisplay.
     */
    private final JButton nextButton;
    private final JTextComponent codeTextField;

    public TwoStepVerificationPanelImpl(final InstWizardIntf frame,
                                        final TwoStepVerificationPanelController controller,
                                        final String message,
                                        final String securityToken,
                                        final String clientString) {
        super(frame, CommercialActivationComponentName.TWO_STEP_VERIFICATION_PANEL);

        final InstUtilResourceBundle res = getResources();

        // Title Text
        SwingComponentFactory factory = frame.getSwingComponentFactory();
        // The heading label shows the two-step message passed in.
        final JTextComponent messageLabel = factory.createLabel(message);

        // Enter Verification Code Text and Field
        final JComponent twoStepVerificationCodeLabel = factory.createLabel(res.getString("twofacode.field.label"));
        codeTextField = factory.createTextField(
                CommercialActivationComponentName.TWO_SV_CODE_TEXT_FIELD,
                res.getString("twofacode.field.label")
        );
        codeTextField.getDocument().addDocumentListener(new AdapterDocumentListener(codeTextField) {
            @Override
            protected void setAdapterField(String str) {
                // Because of the trim, a code of only spaces counts as empty; for example "  123 "
                // is sent as "123" and enables Next, while "   " disables it.
                final String verificationCode = str.trim();
                if (!verificationCode.isEmpty()) {
                    controller.updateVerificationCode(verificationCode);
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);
                }
            }
        });

        // Bottom Text
        final String archString = new PlatformImpl().getArchString();
        final String msgVersion = res.getString("releasenum.text");
        // The JVM default locale in its toString form, such as en_US.
        final String lang = Locale.getDefault().toString();
        final String stringWithArguments = res.getString("twofacode.bottom");
        // Argument indices are {0} release, {1} architecture, {2} default locale, {3} client
        // string and {4} security token. The "twofacode.bottom" pattern must use them in that
        // order.
        final String myMsg = MessageFormat.format(stringWithArguments, msgVersion, archString, lang, clientString, securityToken);
        final WIEditorPane bottomTextPane = new WIEditorPane(frame, myMsg);

        final ButtonFactory buttonFactory = frame.getButtonFactory();

        final JButton backButton = buttonFactory.createButton(
                WIButtonProperties.BACK,
                new AbstractAction() {
                    public void actionPerformed(final ActionEvent e) {
                        controller.backButton();
                    }
                },
                CommercialActivationComponentName.AC_2SV_BACK_BUTTON
        );

        nextButton = buttonFactory.createButton(
                WIButtonProperties.NEXT,
                new AbstractAction() {
                    public void actionPerformed(final ActionEvent e) {
                        // The code is not checked here; this action only runs once the listener
                        // has enabled Next.
                        controller.nextButton();
                    }
                },
                CommercialActivationComponentName.AC_2SV_NEXT_BUTTON
        );
        // The field starts empty, so Next stays disabled until a code is typed.
        setNextButtonEnabled(false);

        // Bottom buttons
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_2SV_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(
                WIButtonProperties.HELP,
                new AbstractAction() {
                    public void actionPerformed(final ActionEvent e) {
                        controller.helpButton();
                    }
                },
                CommercialActivationComponentName.AC_2SV_HELP_BUTTON
        );

        add(layoutButtons(new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);

        final WIPanelBuilder panelBuilder = createPanelBuilder();

        panelBuilder.addRow(new JComponent[]{messageLabel});
        panelBuilder.addRow(new JComponent[]{twoStepVerificationCodeLabel, codeTextField});
        // A label of blank spaces fills the first column, so the footer text sits in the second
        // column with the code field.
        panelBuilder.addRow(new JComponent[]{new JLabel("                 "), bottomTextPane});

        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        final String key = "twofacode.title";
        final String myTitle = res.getString(key);
        // Passes the Next button, the code field and the title to the base panel's setDefaults,
        // the same call the user name panel makes.
        setDefaults(nextButton, codeTextField, myTitle);
    }

    @Override
    public WIPanel getPanel() {
        return this;
    }

    @Override
    public void setNextButtonEnabled(final boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    public JButton getNextButton() {
        return nextButton;
    }

    public void preDisplay() {
        // Each display starts with an empty field. Next is also disabled explicitly, because
        // clearing a field that is already empty makes no document change for the listener to
        // react to.
        codeTextField.setText("");
        setNextButtonEnabled(false);
    }

}
