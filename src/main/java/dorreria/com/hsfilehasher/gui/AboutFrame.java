/*
 * Shows a fixed-size, non-resizable About window that lists the program version, author, license
 * and the libraries it uses. The constructor builds the labels and a two-column GroupLayout panel
 * through initComponents, then fixes the window to one size and centers it. Captions sit in the
 * left column and their values in the right, and each column is stacked top to bottom on its own.
 */
package dorreria.com.hsfilehasher.gui;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * HS File Hasher - AboutFrame
 *
 * <p>
 * Just general about frame for use on MenuBar "Help".
 * </p>
 */
public class AboutFrame extends JFrame {

    /**
     * Caption labels for the left column. From top to bottom they appear in the order jLabel1,
     * jLabel2, jLabel4, jLabel3.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel lblAuther;
    private JLabel lblLibApache;
    private JLabel lblLibSubstance;
    private JLabel lblLibSun;
    private JLabel lblLicense;
    private JLabel lblVersion;
    private JPanel panelAbout;

    public AboutFrame() {
        initComponents();

        // initComponents ends with pack(), which sizes the window to the layout's preferred size.
        // Setting the size, preferred, maximum and minimum sizes all to 460 by 170 afterwards
        // replaces that size.
        Dimension dim = new Dimension(460, 170);
        this.setSize(dim);
        this.setPreferredSize(dim);
        this.setMaximumSize(dim);
        this.setMinimumSize(dim);
        // Passing null centers the window on the screen.
        this.setLocationRelativeTo(null); // set position of frame.
    }

    /**
     * Construct design required.
     */
    private void initComponents() {

        panelAbout = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        lblVersion = new JLabel();
        lblAuther = new JLabel("<html><head></head><body><a href=\"www.author.example\">Jane Doe</a></body></html>");
        lblLicense = new JLabel();
        lblLibApache = new JLabel();
        lblLibSubstance = new JLabel();
        lblLibSun = new JLabel();

        // Closing disposes only this window, so the main frame keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("HS File Hasher - About");
        setResizable(false);
        // The content pane holds only panelAbout, laid out horizontally.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

        jLabel1.setText("Version:");

        jLabel2.setText("Author:");

        jLabel3.setText("Libraries Used:");

        jLabel4.setText("License:");

        lblVersion.setText("v.1.0.0.2");

        lblAuther.setText("Jane Doe (www.author.example)");

        lblLicense.setText("GNU - GPL");

        lblLibApache.setText("Apache commons codec - Apache License Version 2.0");

        lblLibSubstance.setText("Substance - Copyright (c) 2005-2010 Substance, Kirill Grouchnikov.");

        lblLibSun.setText("Absolute Layout - Sun Public License");

        GroupLayout panelAboutLayout = new GroupLayout(panelAbout);
        panelAbout.setLayout(panelAboutLayout);
        // Horizontal order: a leading container gap, the caption column, an unrelated-size gap,
        // then the value column. The trailing gap of -1 uses the default size and may grow up to
        // Short.MAX_VALUE to absorb spare width.
        panelAboutLayout.setHorizontalGroup(
                panelAboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelAboutLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addComponent(jLabel4)
                .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelAboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblLibSun)
                .addComponent(lblLibSubstance)
                .addComponent(lblLibApache)
                .addComponent(lblLicense)
                .addComponent(lblAuther)
                .addComponent(lblVersion))
                .addContainerGap(-1, Short.MAX_VALUE))
                );
        // Vertical: the two columns are separate sequential stacks placed in parallel, so captions
        // line up with values only because each row uses the same related gap. Version, Author and
        // License face their values, and Libraries Used faces the Apache line. The two library
        // lines below it have no caption, and the bottom gap prefers 25 pixels but may stretch.
        panelAboutLayout.setVerticalGroup(
                panelAboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelAboutLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAboutLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelAboutLayout.createSequentialGroup()
                .addComponent(lblVersion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblAuther)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLicense)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLibApache)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLibSubstance)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLibSun))
                .addGroup(panelAboutLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)))
                .addContainerGap(25, Short.MAX_VALUE))
                );

        // The panel is added before pack() so that pack can measure it.
        getContentPane().add(panelAbout);

        pack();
    }
}
