// Working replacement: a table of the entitlements of an account, one per row.
package com.mathworks.instwiz;

import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.InstallerEntitlement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class LicenseTable extends JTable {

    private static final String[] COLUMNS = {"License", "Entitlement", "Expires"};

    private final DefaultTableModel fModel = new DefaultTableModel(COLUMNS, 0) {
        @Override
        public boolean isCellEditable(final int row, final int column) {
            return false;
        }
    };
    private final List<InstallerEntitlement> fRows = new ArrayList<InstallerEntitlement>();

    /**
     * @param panel the page showing the table
     * @param account whose entitlements are listed
     */
    public LicenseTable(final WIPanel panel, final Account account) {
        setModel(fModel);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setFillsViewportHeight(true);
        setAccount(account);
    }

    /**
     * Replaces the rows with the entitlements of a.
     */
    public void setAccount(final Account a) {
        fRows.clear();
        fModel.setRowCount(0);
        for (final InstallerEntitlement e : a.getEntitlements()) {
            fRows.add(e);
            fModel.addRow(new Object[] {e.getLicenseNumber(), e.getId(), e.getExpirationDate()});
        }
    }

    public String getEntitlementIdAtRow(final int row) {
        return fRows.get(convertRowIndexToModel(row)).getId();
    }
}
