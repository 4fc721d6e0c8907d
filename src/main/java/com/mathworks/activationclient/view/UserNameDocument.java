/*
 * Guards a user-name text field so that the first edit made by the user raises a Yes/No warning
 * dialog, and the edit is applied only when the user answers Yes. The insertString, remove and
 * replace overrides all route through areYouSure, which asks once and then lets every later edit
 * through. setTextWithoutCheck lets the program fill the field directly, without the dialog. The
 * dialog text is built from resource patterns filled with a user label that depends on the
 * architecture string.
 */
package com.mathworks.activationclient.view;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.OptionPaneHandler;

import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.SimpleAttributeSet;

public class UserNameDocument extends PlainDocument{
    private InstUtilResourceBundle resources;
    private OptionPaneHandler optionPaneHandler;
    /**
     * Set to true only after a Yes answer or when setTextWithoutCheck blanks out a reserved name,
     * and never reset here, so after that no edit is questioned again.
     */
    private boolean sure;
    /**
     * Architecture string used as the key suffix for the "label.user." resource in
     * getFormattedText.
     */
    private String arch;
    
    public UserNameDocument(InstUtilResourceBundle resources,  OptionPaneHandler optionPaneHandler){
        this.resources = resources;
        this.optionPaneHandler = optionPaneHandler;
        this.arch = MachineInfo.getArch();
    }
    public UserNameDocument(InstUtilResourceBundle resources,
            OptionPaneHandler optionPaneHandler, final String arch) {
        this.resources = resources;
        this.optionPaneHandler = optionPaneHandler;
        this.arch = arch;
    }

    public void insertString(int offs,
                             String str,
                             AttributeSet a) throws BadLocationException{
        if(areYouSure())
            super.insertString(offs, str, a);
    }
    
    public void remove(int offs, int len) throws BadLocationException{
        if(areYouSure())
            super.remove(offs, len);
    }
    
    /**
     * AbstractDocument.replace carries out its work through the overridden remove and
     * insertString, but by then sure is already true, so the user is asked at most once.
     */
    public void replace(int offset,
                        int length,
                        String text,
                        AttributeSet attrs) throws BadLocationException{
        if(areYouSure())
            super.replace(offset, length, text, attrs);
    }

    /**
     * Only a Yes from the dialog counts as acceptance, and only then does sure become
     * true. Any other answer drops the edit and asks again on the next one.
     */
    private boolean areYouSure(){
        if(!sure){
            String titleText = getFormattedText(resources.getString("other.warn.title"), false);
            String bodyText = getFormattedText(resources.getString("other.warn.message"), true);
            if(optionPaneHandler.show(bodyText, titleText, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION)
                    == JOptionPane.YES_OPTION){
                sure = true;
                return true;
            }
            return false;
        }
        return true;

    }

    /**
     * Clears the field and inserts the given name through the superclass methods, skipping the
     * dialog. "administrator" or "root", in any case, is stored as an empty string and marks the
     * document as accepted, so later edits to that field are not questioned.
     */
    public void setTextWithoutCheck(String parsedUserName) throws BadLocationException {
        super.remove(0, getLength());
        SimpleAttributeSet attributeSet = new SimpleAttributeSet();
        boolean empty = parsedUserName.equalsIgnoreCase("administrator") || parsedUserName.equalsIgnoreCase("root");

        super.insertString(0, empty ? "" : parsedUserName, attributeSet);
        if (empty)
            sure = true;
    }

    /**
     * Fills argument {0} of the pattern with the architecture-specific user label. For the body
     * text the label is lower-cased and "windows" is restored to "Windows", so "Windows User"
     * becomes "Windows user"; the title uses the label unchanged.
     */
    private String getFormattedText(final String messagePattern, final boolean capitalizeWindows) {
        MessageFormat messageFormat = new MessageFormat(messagePattern);
        String userLabel = resources.getString("label.user." + arch);
        if (capitalizeWindows) {
            userLabel = userLabel.toLowerCase().replaceAll("windows", "Windows");
            return messageFormat.format(new String[]{userLabel});
        }
        else {
            return messageFormat.format(new String[]{userLabel});
        }
    }
}
