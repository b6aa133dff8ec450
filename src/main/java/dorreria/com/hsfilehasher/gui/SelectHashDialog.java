package dorreria.com.hsfilehasher.gui;

import dorreria.com.hsfilehasher.hash.enums.HashEnum;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * HS File Hasher - SelectHashDialog
 *
 * <p>
 * Asks which hash to use for a file given on the command line.
 * </p>
 */
public class SelectHashDialog extends JDialog {

    private JButton btnOk;
    private JComboBox<HashEnum> cmboxHash;
    private JLabel lblSelectHash;

    /**
     * Creates new form SelectHashDialog
     * @param parent
     * @param modal
     */
    public SelectHashDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setLocationRelativeTo(null); // set position of dialog. null = center
    }

    /**
     * Setup to dialog design.
     */
    private void initComponents() {

        lblSelectHash = new JLabel();
        cmboxHash = new JComboBox<>();
        btnOk = new JButton();

        // Closing the dialog keeps the hash selected in the combo.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("HS File Hasher - Select Hash");
        setResizable(false);
        getContentPane().setLayout(new AbsoluteLayout());

        lblSelectHash.setText("Select the hash to use for this file:");
        getContentPane().add(lblSelectHash, new AbsoluteConstraints(10, 10, -1, -1));

        // Enum declaration order; the first constant is selected.
        cmboxHash.setModel(new DefaultComboBoxModel<>(HashEnum.values()));
        getContentPane().add(cmboxHash, new AbsoluteConstraints(10, 35, 200, -1));

        btnOk.setText("OK");
        btnOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        getContentPane().add(btnOk, new AbsoluteConstraints(220, 35, 70, -1));

        pack();
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * @return the hash chosen in the dialog.
     */
    public HashEnum getSelectedHash() {
        return (HashEnum) cmboxHash.getSelectedItem();
    }
}
