/*
 * Provides the panel where a user picks a file, chooses a hash type from a combo box filled with
 * HashEnum values, computes the file's hash through HashCalc, and compares it with a hash typed or
 * pasted in. The file comes from the File button's chooser or from setFileArgs and is held in
 * fileLoaded. getHash reads fileLoaded each time the Hash File or Compare button is pressed, shows
 * the result in the read-only hash field and records it in currentFileHash. Compare then shows a
 * match or no-match icon. Right-click popups paste into or clear the compare field and copy the
 * shown hash, all through ClipboardHandler.
 */
package dorreria.com.hsfilehasher.gui;

import dorreria.com.hsfilehasher.clipboard.ClipboardHandler;
import dorreria.com.hsfilehasher.hash.HashCalc;
import dorreria.com.hsfilehasher.hash.enums.HashEnum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * HS File Hasher - HSFileHasherPanel
 *
 * <p>
 * Setup for panel to be placed on a form. Will calculate hash
 * of a specified file by user.
 * </p>
 */
public class HSFileHasherPanel extends JPanel {

    /**
     * The file to hash. It is null until one is chosen, and is reset to null when setFileArgs is
     * given a path that is not a regular file.
     */
    private File fileLoaded;
    /**
     * The hash type last read from the combo box by getHash.
     */
    private HashEnum currentHash;
    /**
     * The last result of getHash. Both buttons overwrite it with that result, so it becomes null
     * when the read fails, and the Hash File button also sets it to null when no file is loaded.
     */
    private String currentFileHash;
    private JPopupMenu menu = new JPopupMenu();
    /**
     * The path exactly as passed to setFileArgs, kept even when it does not name a regular file.
     */
    private String fileArgs;
    private JButton btnCompare;
    private JButton btnHashFile;
    private JButton btnLoadFile;
    private JComboBox cmboxFileHash;
    private JLabel lblCompare;
    private JLabel lblFileHash;
    private JLabel lblHashType;
    private JLabel lblStatus;
    private JMenuItem menuItemClear;
    private JMenuItem menuItemCopy;
    private JMenuItem menuItemPaste;
    private JPopupMenu popupMenu;
    private JPopupMenu popupMenuCopy;
    private JTextField txtfFile;
    private JTextField txtfFileHash;
    private JTextField txtfFileHashCompare;

    /**
     * Creates new form HSFileHasherPanel
     */
    public HSFileHasherPanel() {
        // initComponents must run first because it creates the combo box that is filled next.
        this.initComponents();

        menuOptions();

        // Drops the placeholder strings that initComponents puts in the combo model.
        cmboxFileHash.removeAllItems();

        // Loop through enum array and add values to combo box.
        for (HashEnum hashes : HashEnum.values()) {
            // The items are HashEnum objects, not strings, which getHash relies on when it casts
            // the selection.
            cmboxFileHash.addItem(hashes);
        }
    }

    /**
     * Setup to panel design.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        popupMenu = new JPopupMenu();
        menuItemPaste = new JMenuItem();
        menuItemClear = new JMenuItem();
        popupMenuCopy = new JPopupMenu();
        menuItemCopy = new JMenuItem();
        btnLoadFile = new JButton();
        txtfFile = new JTextField();
        lblFileHash = new JLabel();
        txtfFileHash = new JTextField();
        lblCompare = new JLabel();
        txtfFileHashCompare = new JTextField();
        cmboxFileHash = new JComboBox<>();
        lblHashType = new JLabel();
        btnHashFile = new JButton();
        btnCompare = new JButton();
        lblStatus = new JLabel();

        menuItemPaste.setText("Paste");
        menuItemPaste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                menuItemPasteActionPerformed(evt);
            }
        });
        popupMenu.add(menuItemPaste);

        menuItemClear.setText("Clear");
        menuItemClear.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                menuItemClearActionPerformed(evt);
            }
        });
        popupMenu.add(menuItemClear);

        menuItemCopy.setText("Copy");
        menuItemCopy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                menuItemCopyActionPerformed(evt);
            }
        });
        popupMenuCopy.add(menuItemCopy);

        // Children are placed with AbsoluteConstraints(x, y, width, height), where -1 means the
        // component's preferred size.
        setLayout(new AbsoluteLayout());

        btnLoadFile.setText("File");
        btnLoadFile.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnLoadFileActionPerformed(evt);
            }
        });
        add(btnLoadFile, new AbsoluteConstraints(440, 10, 70, -1));

        // Read-only: the path is only ever set by the chooser or by setFileArgs.
        txtfFile.setEditable(false);
        add(txtfFile, new AbsoluteConstraints(10, 10, 410, -1));

        lblFileHash.setText("File Hash (): ");
        add(lblFileHash, new AbsoluteConstraints(10, 40, -1, -1));

        txtfFileHash.setEditable(false);
        // The field is read-only, so right-click Copy is how the hash leaves the panel.
        txtfFileHash.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                txtfFileHashMouseClicked(evt);
            }
        });
        add(txtfFileHash, new AbsoluteConstraints(10, 60, 410, -1));

        lblCompare.setText("Compare:");
        add(lblCompare, new AbsoluteConstraints(10, 90, -1, -1));

        txtfFileHashCompare.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                txtfFileHashCompareMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                txtfFileHashCompareMouseEntered(evt);
            }
        });
        add(txtfFileHashCompare, new AbsoluteConstraints(10, 110, 410, -1));

        // Placeholder items; the constructor removes them and adds the HashEnum values.
        cmboxFileHash.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        add(cmboxFileHash, new AbsoluteConstraints(10, 160, 200, -1));

        lblHashType.setText("Hash:");
        add(lblHashType, new AbsoluteConstraints(10, 140, -1, -1));

        btnHashFile.setText("Hash File");
        btnHashFile.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnHashFileActionPerformed(evt);
            }
        });
        add(btnHashFile, new AbsoluteConstraints(340, 160, -1, -1));

        btnCompare.setText("Compare");
        btnCompare.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCompareActionPerformed(evt);
            }
        });
        add(btnCompare, new AbsoluteConstraints(250, 160, -1, -1));
        // The label has no text; setCompareStatus gives it an icon after the first comparison.
        add(lblStatus, new AbsoluteConstraints(430, 100, 70, 50));
    }// </editor-fold>                        

    /**
     * Load file from user browse.
     * @param evt 
     */
    private void btnLoadFileActionPerformed(ActionEvent evt) {
        // A new chooser is made on each click, so it opens in its default directory each time.
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Choose a file");
        int option = fileChooser.showOpenDialog(this);
        // Cancelling keeps the previously loaded file and its path.
        if (option == JFileChooser.APPROVE_OPTION) {
            fileLoaded = fileChooser.getSelectedFile();
            this.txtfFile.setText(fileLoaded.getPath());
        }
    }        

    /**
     * Get file checksum.
     * 
     * @param evt 
     */
    private void btnHashFileActionPerformed(ActionEvent evt) {

        // With no file loaded, getHash returns null; a file that cannot be read is reported there.
        currentFileHash = getHash();
        
        // Prompt user to load a file.
        if (fileLoaded == null){
            // Shown only when no file is loaded; in that case getHash has already returned null
            // without hashing anything.
            JOptionPane.showMessageDialog(this, "Please select a file.", "File", JOptionPane.ERROR_MESSAGE);
        }
    }                                             

    /**
     * Compare file checksum with user given
     * hash.
     * @param evt 
     */
    private void btnCompareActionPerformed(ActionEvent evt) {

        // Prompt user to load a file.
        if (fileLoaded!=null){
            // The file is hashed again with the type currently selected in the combo box, which
            // may differ from the type of the hash on screen.
            currentFileHash = getHash(); // Get file checksum
            // Trimming drops spaces or line breaks picked up when pasting.
            String compare = this.txtfFileHashCompare.getText().trim(); // Get user given checksum

            // Compare checksums from file and user
            if (compare.equals(currentFileHash)) {
                System.out.println("MATCH !");
                setCompareStatus(true);
            } else {
                System.out.println("NO MATCH!");
                setCompareStatus(false);
            }
        }else{
             JOptionPane.showMessageDialog(this, "Please select a file.", "File", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void txtfFileHashCompareMouseEntered(MouseEvent evt) {                                                 

    }                                                

    private void menuItemClearActionPerformed(ActionEvent evt) {                                              
        this.txtfFileHashCompare.setText(""); // Clear *textfield
    }                                             

    private void menuItemPasteActionPerformed(ActionEvent evt) {                                              
        ClipboardHandler handler = new ClipboardHandler();
        
        txtfFileHashCompare.setText("");
        // The clipboard text replaces whatever was in the field.
        txtfFileHashCompare.setText(handler.getClipboardContents()); // Get copied contents
    }                                             

    private void txtfFileHashCompareMouseClicked(MouseEvent evt) {                                                 

        // Capture right mouse click
        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
            popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }                                                

    private void txtfFileHashMouseClicked(MouseEvent evt) {                                
        // Capture right mouse click

        if ((evt.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
            popupMenuCopy.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }                               

    private void menuItemCopyActionPerformed(ActionEvent evt) {                                             
        ClipboardHandler handler = new ClipboardHandler();
        handler.setClipboardContents(txtfFileHash.getText()); // call textfield and set contents to clipboard.
    }                                            

    private void setCompareStatus(boolean status){
        if (status){
            // Icons are loaded from the classpath by absolute resource path, with a new ImageIcon
            // on each call.
            lblStatus.setIcon(new ImageIcon(getClass().getResource("/dorreria/com/hsfilehasher/gui/img/match.png")));
        }else{
            lblStatus.setIcon(new ImageIcon(getClass().getResource("/dorreria/com/hsfilehasher/gui/img/nomatch.png")));
        }
    }

    /**
     * Get File checksum.
     * 
     * @return 
     */
    private String getHash() {
        // With no file loaded, nothing is hashed or shown and null is returned.
        if (fileLoaded != null) {        
        
            // The stream is opened before the selection is read, so a file that cannot be
            // opened goes straight to the catch. It is closed however the hash ends.
            try (FileInputStream fis = new FileInputStream(fileLoaded)) {
                HashCalc hashCalc = new HashCalc();

                    // The cast holds because the constructor fills the combo box only with
                    // HashEnum values.
                    currentHash = (HashEnum) cmboxFileHash.getSelectedItem();

                    // Retrieve Hash from calculator.
                    String tempHash = hashCalc.getHash(currentHash, fis, fileLoaded);

                    // A null from the calculator leaves the hash field, the label and
                    // currentFileHash unchanged.
                    if (tempHash == null) {
                        return null;
                    } else {
                        // passed checks
                        currentFileHash = tempHash;

                        System.out.println("HASH (" + currentHash.toString() + "): " + currentFileHash);
                        // The label names the type used, through HashEnum's toString.
                        this.lblFileHash.setText("File Hash (" + currentHash + "): ");
                        this.txtfFileHash.setText(currentFileHash); // set textfield

                        return currentFileHash;
                    }
                
            } catch (IOException ioe) {
                // The error is printed and shown to the user; the caller gets null.
                ioe.printStackTrace();
                // The hash field keeps its old contents after a read error.
                JOptionPane.showMessageDialog(this, "Could not read the file.", "File", JOptionPane.ERROR_MESSAGE);
            }
        }

        return null;
    }

    /**
     * Stores a new popup with a single Copy item in menu; the constructor calls this once.
     */
    public void menuOptions() {
        menu = new JPopupMenu();
        JMenuItem item = new JMenuItem("Copy");
        menu.add(item);
    }

    /**
     * 
     * @return a string which specifies the file that was previously loaded,
     * generally from command line arguments.
     */
    public String getFileArgs() {
        return fileArgs;
    }

    /**
     * Loads and prompts user to pick hash type to use for checksum.
     * This is from user from backend running on command line.
     * Use example: java -jar "HS File Hasher.jar" "C:\Test\test.txt"
     * 
     * @param fileArgs 
     */
    public void setFileArgs(String fileArgs) {
        // The path is stored before any check, so getFileArgs returns the raw path even when it
        // was rejected.
        this.fileArgs = fileArgs;

        // A null path does nothing else.
        if (this.fileArgs != null) 
        {
            try{
                HashCalc hashCalc = new HashCalc();

                // fileLoaded is set before the check, so the else branch must reset it.
                fileLoaded = new File(fileArgs);

                // isFile is false both for directories and for paths that do not exist, and both
                // take the else branch.
                if (fileLoaded.isFile()) {
                    this.txtfFile.setText(fileLoaded.getPath());

                    // Select hash type dialog.
                    SelectHashDialog hashTypeDialog = new SelectHashDialog(null, true);
                    // The hash type is read from the dialog after show() returns.
                    hashTypeDialog.show();

                    // Retrieve hash and set for textfield.
                    try (FileInputStream fis = new FileInputStream(fileLoaded)) {
                        // Hashes with the dialog's choice, not the combo box's, and the stream is
                        // closed when this block ends.
                        txtfFileHash.setText(hashCalc.getHash(hashTypeDialog.getSelectedHash(), fis, fileLoaded));
                    }

                    lblFileHash.setText("File Hash (" + hashTypeDialog.getSelectedHash() + "): ");
                    // Syncing the combo box makes a later Compare hash with the same type.
                    cmboxFileHash.setSelectedItem(hashTypeDialog.getSelectedHash());
                } else {
                    // This form/program does not allow directory checksums to keep track.
                    fileLoaded = null;
                    JOptionPane.showMessageDialog(this, "This program does not support directory checksums.", "Notice", JOptionPane.ERROR_MESSAGE);
                }
            }catch (IOException ioe){
                // After a read error, fileLoaded and the path field still hold the file, so Hash
                // File or Compare can retry.
                JOptionPane.showMessageDialog(this, "Could not read the file.", "File", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
