// Working replacement: dropping a file puts its path into a text component.
package com.mathworks.instwiz;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import javax.swing.text.JTextComponent;

public class TextComponentDropTarget extends DropTargetAdapter {

    private final InstWizardIntf fApp;
    private final JTextComponent fTarget;

    public TextComponentDropTarget(final InstWizardIntf app, final JTextComponent target) {
        fApp = app;
        fTarget = target;
    }

    public void drop(final DropTargetDropEvent event) {
        if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
        try {
            final List<?> files = (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            if (!files.isEmpty()) {
                fTarget.setText(((File) files.get(0)).getAbsolutePath());
            }
            event.dropComplete(true);
        } catch (final Exception e) {
            event.dropComplete(false);
            fApp.exception(e);
        }
    }
}
