// Working replacement: the open dialog for a licence file.
package com.mathworks.instwiz;

import com.mathworks.mwswing.FileExtensionFilter;

import javax.swing.JFileChooser;

public class WILicenseFileChooser extends JFileChooser {

    /**
     * @param app the wizard the dialog belongs to
     * @param initialPath file or folder to start in
     */
    public WILicenseFileChooser(final InstWizardIntf app, final String initialPath) {
        super(initialPath);
        setDialogType(OPEN_DIALOG);
        setFileFilter(new FileExtensionFilter("License files", new String[] {"lic", "dat"}, true));
    }
}
