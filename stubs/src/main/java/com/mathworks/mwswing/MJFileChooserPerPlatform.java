// Working replacement: a file chooser that reports its result to change listeners.
package com.mathworks.mwswing;

import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JFileChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MJFileChooserPerPlatform extends JFileChooser {

    private boolean fFileMustExist;
    private int fState = CANCEL_OPTION;

    public MJFileChooserPerPlatform(final String initialPath) {
        super(initialPath);
    }

    /**
     * @param mustExist whether only an existing file can be approved
     */
    public void setFileMustExist(final boolean mustExist) {
        fFileMustExist = mustExist;
    }

    /**
     * Notified when the dialog has closed; getState() then tells the result.
     */
    public void addChangeListener(final ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    /**
     * @return the result of the last dialog: 0 (APPROVE_OPTION) when a file was chosen
     */
    public int getState() {
        return fState;
    }

    @Override
    public int showOpenDialog(final Component parent) throws HeadlessException {
        fState = super.showOpenDialog(parent);
        final ChangeEvent event = new ChangeEvent(this);
        for (final ChangeListener l : listenerList.getListeners(ChangeListener.class)) {
            l.stateChanged(event);
        }
        return fState;
    }

    @Override
    public void approveSelection() {
        if (!fFileMustExist || (getSelectedFile() != null && getSelectedFile().isFile())) {
            super.approveSelection();
        }
    }
}
