/*
 * Builds the hasher's main window: a fixed-size, non-resizable frame holding one HSFileHasherPanel
 * and a menu bar with File > Exit and Help > About. Exit asks for confirmation before ending the
 * program, and About opens a new AboutFrame. The main method sets the Substance look and feel on
 * the event dispatch thread and creates the frame. It hands a single command-line argument to the
 * panel as a file path, then shows the frame.
 */
package dorreria.com.hsfilehasher.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import org.pushingpixels.substance.api.skin.SubstanceBusinessBlackSteelLookAndFeel;

/**
 * HS File Hasher - HSFileHasher
 *
 * <p>
 * Set options / frame / menu bar to use with HSFileHasherPanel.
 * </p>
 */
public class HSFileHasher extends JFrame {

    /**
     * The panel that does all the loading, hashing and comparing of files. main reaches this field
     * directly to pass in the command-line path.
     */
    private HSFileHasherPanel hSFileHasherPanel1;
    private JMenuBar menuBar;
    private JMenu menuFile;
    private JMenu menuHelp;
    private JMenuItem menuItemAbout;
    private JMenuItem menuItemExit;

    /**
     * Set form size etc.
     */
    public HSFileHasher() {
        Dimension dim = new Dimension(540, 260);

        // initComponents ends with pack(), so the fixed 540 by 260 sizes are set after it to
        // override the packed size.
        this.initComponents();

        this.setSize(dim);
        this.setPreferredSize(dim);
        this.setMaximumSize(dim);
        this.setMinimumSize(dim);
        this.setLocationRelativeTo(null); // set position of frame. null = center

    }

    /**
     * Setup to design required.
     */
    private void initComponents() {

        hSFileHasherPanel1 = new HSFileHasherPanel();
        menuBar = new JMenuBar();
        menuFile = new JMenu();
        menuItemExit = new JMenuItem();
        menuHelp = new JMenu();
        menuItemAbout = new JMenuItem();

        // Closing the window ends the program at once, without the confirmation that the Exit item
        // asks for.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("HS File Hasher");
        setResizable(false);
        getContentPane().setLayout(new AbsoluteLayout());
        // A width and height of -1 let the panel take its preferred size at offset 10,10.
        getContentPane().add(hSFileHasherPanel1, new AbsoluteConstraints(10, 10, -1, -1));

        menuFile.setText("File");

        menuItemExit.setText("Exit");
        menuItemExit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                menuItemExitActionPerformed(evt);
            }
        });
        menuFile.add(menuItemExit);

        menuBar.add(menuFile);

        menuHelp.setText("Help");

        menuItemAbout.setText("About");
        menuItemAbout.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                menuItemAboutActionPerformed(evt);
            }
        });
        menuHelp.add(menuItemAbout);

        menuBar.add(menuHelp);

        setJMenuBar(menuBar);

        pack();
    }

    /**
     * Show AboutFrame
     * @param evt
     */
    private void menuItemAboutActionPerformed(ActionEvent evt) {
        // Each click opens a new About window, which is disposed when closed.
        AboutFrame about = new AboutFrame();
        about.setVisible(true);
    }

    /**
     * System exit method.
     * @param evt
     */
    private void menuItemExitActionPerformed(ActionEvent evt) {
        int choice = JOptionPane.showConfirmDialog(this, "Are you sure you want to exit?", "Exit", JOptionPane.YES_NO_OPTION);

        // Choosing No, or closing the dialog, leaves the program running.
        if (choice == JOptionPane.YES_OPTION) {
            System.exit(0);
        }
    }

    public static void main(String args[]) {
        // This must run before any JFrame is created so that frames are decorated by the look and
        // feel.
        JFrame.setDefaultLookAndFeelDecorated(true);
        // The look and feel and all components are set up on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                try {
                    UIManager.setLookAndFeel(new SubstanceBusinessBlackSteelLookAndFeel());
                } catch (Exception e) {
                    // If the skin fails, a message is printed and the frame is built with the
                    // default look and feel.
                    System.out.println("Failed to initialize");
                }

                HSFileHasher hasher = new HSFileHasher();

                // If launched by command linking a file.
                if (args.length > 0 && args.length < 2) {
                    // This runs only for exactly one argument; with two or more, all are ignored.
                    // setFileArgs may show dialogs before the frame becomes visible.
                    hasher.hSFileHasherPanel1.setFileArgs(args[0]);
                }

                hasher.setVisible(true);
            }
        });
    }
}
