// Working replacement: lays out the content of a wizard page in rows.
package com.mathworks.instwiz;

import com.mathworks.mwswing.MJUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Rows of components: a row of one component spans the page; in a longer row the last
 * component takes the spare width. Sub-rows are indented under the row above.
 */
public class WIPanelBuilder {

    private final WIPanel fPanel;
    private final JPanel fContent = new JPanel(new GridBagLayout());
    private int fRow;
    private boolean fHasFill;

    WIPanelBuilder(final WIPanel panel) {
        fPanel = panel;
        fContent.setOpaque(false);
    }

    public void addRow(final JComponent... cs) {
        add(0, 0, cs);
    }

    public void addSubRow(final JComponent... cs) {
        add(MJUtilities.getCheckBoxIndent(), 0, cs);
    }

    /**
     * An indented row that takes the spare height.
     */
    public void addVerticalFillSubRow(final JComponent c) {
        fHasFill = true;
        add(MJUtilities.getCheckBoxIndent(), 1, c);
    }

    public JPanel buildPanel() {
        if (!fHasFill) {
            add(0, 1, (JComponent) Box.createVerticalGlue());
        }
        return fContent;
    }

    /**
     * Same as buildPanel, with the privacy-policy text (resource "privacy.link", HTML) at the bottom.
     */
    public JPanel buildPanelWithPrivacyPolicyLink() {
        final JPanel content = buildPanel();
        add(0, 0, new WIEditorPane(fPanel.getApp(), fPanel.getResources().getString("privacy.link")));
        return content;
    }

    private void add(final int indent, final double weighty, final JComponent... cs) {
        final int space = fPanel.getSpace();
        final GridBagConstraints c = new GridBagConstraints();
        c.gridy = fRow++;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        for (int i = 0; i < cs.length; i++) {
            final boolean last = i == cs.length - 1;
            c.gridx = i;
            c.gridwidth = last ? GridBagConstraints.REMAINDER : 1;
            c.weightx = last ? 1 : 0;
            c.fill = last ? (weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL) : GridBagConstraints.NONE;
            c.insets = new Insets(space / 2, i == 0 ? fPanel.getMainImageWidth() + indent : space / 2, space / 2, last ? space : 0);
            fContent.add(cs[i], c);
        }
    }
}
