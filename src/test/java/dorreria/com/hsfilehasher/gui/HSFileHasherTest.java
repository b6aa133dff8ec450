/*
 * Starts the whole program through HSFileHasher.main and checks what the user would see, reaching
 * private Swing fields by reflection and finding windows by their title. All reads and writes of
 * components go through edt() or run(), which queue work on the event thread and wait for it,
 * while click() only queues a doClick and returns. Because every helper uses invokeLater, queued
 * tasks run in the order they were called, so a click always follows the setup queued before it.
 * After each test every window is disposed, so the next test's title search cannot land on an old
 * frame.
 */
package dorreria.com.hsfilehasher.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dorreria.com.hsfilehasher.hash.enums.HashEnum;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the program as main starts it, under a real X display. Modal dialogs are answered by
 * the test thread while the click that opened them waits on the event thread.
 */
public class HSFileHasherTest {

    /**
     * Expected digests of the three-byte file written in writeFile, for the MD5 and SHA_256
     * checks.
     */
    private static final String ABC_MD5 = "900150983cd24fb0d6963f7d28e17f72";
    private static final String ABC_SHA_256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Made new for each test in the rule's temporary folder, which the rule deletes after the
     * test.
     */
    private File abc;

    @Before
    public void writeFile() throws Exception {
        abc = folder.newFile("abc.txt");
        // Writing with US-ASCII gives exactly three bytes, whatever the platform's default
        // charset, so the digests above hold.
        Files.write(abc.toPath(), "abc".getBytes("US-ASCII"));
    }

    @After
    public void closeWindows() throws Exception {
        // Disposing runs on the event thread. A test that leaves a modal dialog open would still
        // have its click waiting, and this task runs inside that dialog's event loop.
        run(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    public void startShowsTheWindowWithItsMenusAndMd5Selected() throws Exception {
        Window frame = start();
        HSFileHasherPanel panel = field(frame, "hSFileHasherPanel1");
        JComboBox<?> combo = field(panel, "cmboxFileHash");
        edt(() -> {
            assertTrue(panel.isShowing());
            JMenuBar bar = ((HSFileHasher) frame).getJMenuBar();
            assertEquals("File", bar.getMenu(0).getText());
            assertEquals("Help", bar.getMenu(1).getText());
            // The combo holds every HashEnum constant in declaration order, with MD5 preselected.
            assertEquals(HashEnum.values().length, combo.getItemCount());
            for (int i = 0; i < combo.getItemCount(); i++) {
                assertSame(HashEnum.values()[i], combo.getItemAt(i));
            }
            assertSame(HashEnum.MD5, combo.getSelectedItem());
            return null;
        });
    }

    @Test
    public void fileButtonLoadsTheChosenFileAndCancelKeepsIt() throws Exception {
        HSFileHasherPanel panel = panel();
        load(panel, abc);
        assertEquals(abc.getPath(), text(panel, "txtfFile"));
        click(field(panel, "btnLoadFile"));
        // Cancelling the chooser must leave the loaded path in place; hashing afterwards proves
        // the earlier file is still the one used.
        run(find(window("Choose a file"), JFileChooser.class)::cancelSelection);
        assertEquals(abc.getPath(), text(panel, "txtfFile"));
        click(field(panel, "btnHashFile"));
        assertEquals(ABC_MD5, text(panel, "txtfFileHash"));
    }

    @Test
    public void hashFileShowsTheDigestOfTheSelectedAlgorithm() throws Exception {
        HSFileHasherPanel panel = panel();
        click(field(panel, "btnHashFile"));
        // With no file loaded, the hash button opens a dialog titled "File". Its click stays
        // blocked on the event thread until answer() closes it.
        assertEquals("Please select a file.", answer("File", JOptionPane.OK_OPTION));
        load(panel, abc);
        JComboBox<?> combo = field(panel, "cmboxFileHash");
        // Runs before the next click because both are queued on the event thread in order.
        run(() -> combo.setSelectedItem(HashEnum.SHA_256));
        click(field(panel, "btnHashFile"));
        assertEquals(ABC_SHA_256, text(panel, "txtfFileHash"));
        // The label names the enum constant that was used for the hash.
        assertEquals("File Hash (SHA_256): ", text(panel, "lblFileHash"));
    }

    @Test
    public void helpAboutOpensTheAboutWindow() throws Exception {
        click(field(start(), "menuItemAbout"));
        // Passes once the About window shows; window() throws AssertionError if it never does.
        window("HS File Hasher - About");
    }

    @Test
    public void fileExitAsksAndNoKeepsTheProgramRunning() throws Exception {
        Window frame = start();
        click(field(frame, "menuItemExit"));
        // Answering No must leave the main frame showing.
        assertEquals("Are you sure you want to exit?", answer("Exit", JOptionPane.NO_OPTION));
        assertTrue(edt(frame::isShowing));
    }

    @Test
    public void pasteMenuFillsTheCompareFieldAndClearEmptiesIt() throws Exception {
        HSFileHasherPanel panel = panel();
        run(() -> clipboard().setContents(new StringSelection("pasted"), null));
        // Right-clicking the compare field must show its paste and clear popup before the menu
        // item is clicked.
        rightClick(field(panel, "txtfFileHashCompare"), field(panel, "popupMenu"));
        click(field(panel, "menuItemPaste"));
        assertEquals("pasted", text(panel, "txtfFileHashCompare"));
        click(field(panel, "menuItemClear"));
        assertEquals("", text(panel, "txtfFileHashCompare"));
    }

    @Test
    public void copyMenuPutsTheHashOnTheClipboard() throws Exception {
        HSFileHasherPanel panel = panel();
        load(panel, abc);
        click(field(panel, "btnHashFile"));
        rightClick(field(panel, "txtfFileHash"), field(panel, "popupMenuCopy"));
        click(field(panel, "menuItemCopy"));
        assertEquals(ABC_MD5, edt(() -> clipboard().getData(DataFlavor.stringFlavor)));
    }

    @Test
    public void startWithAFileAsksForTheHashAndShowsIt() throws Exception {
        // A path argument makes main ask for the hash in a dialog before the main window shows its
        // result.
        HSFileHasher.main(new String[]{abc.getPath()});
        Window dialog = window("HS File Hasher - Select Hash");
        JComboBox<?> hashes = field(dialog, "cmboxHash");
        run(() -> hashes.setSelectedItem(HashEnum.SHA_256));
        click(field(dialog, "btnOk"));
        HSFileHasherPanel panel = field(window("HS File Hasher"), "hSFileHasherPanel1");
        assertEquals(abc.getPath(), text(panel, "txtfFile"));
        assertEquals(ABC_SHA_256, text(panel, "txtfFileHash"));
        assertEquals("File Hash (SHA_256): ", text(panel, "lblFileHash"));
        JComboBox<?> combo = field(panel, "cmboxFileHash");
        // The chosen hash is also carried into the main panel's combo.
        assertSame(HashEnum.SHA_256, edt(combo::getSelectedItem));
    }

    @Test
    public void startWithADirectoryGivesANoticeAndLoadsNoFile() throws Exception {
        // A directory argument gives a notice, and the panel then behaves as if no file had been
        // loaded.
        HSFileHasher.main(new String[]{folder.getRoot().getPath()});
        assertEquals("This program does not support directory checksums.", answer("Notice", JOptionPane.OK_OPTION));
        HSFileHasherPanel panel = field(window("HS File Hasher"), "hSFileHasherPanel1");
        click(field(panel, "btnHashFile"));
        assertEquals("Please select a file.", answer("File", JOptionPane.OK_OPTION));
    }

    @Test
    public void compareShowsMatchOrNoMatchForTheAlgorithmSelectedNow() throws Exception {
        HSFileHasherPanel panel = panel();
        click(field(panel, "btnCompare"));
        assertEquals("Please select a file.", answer("File", JOptionPane.OK_OPTION));
        load(panel, abc);
        click(field(panel, "btnHashFile"));
        JComboBox<?> combo = field(panel, "cmboxFileHash");
        JTextField compare = field(panel, "txtfFileHashCompare");
        // The algorithm changes after the MD5 hash was made, and the text is padded with spaces. A
        // match shows that the comparison uses the algorithm selected now and ignores surrounding
        // whitespace.
        run(() -> {
            combo.setSelectedItem(HashEnum.SHA_256);
            compare.setText("  " + ABC_SHA_256 + " ");
        });
        click(field(panel, "btnCompare"));
        // The status icon is identified by the description of its ImageIcon, which ends with the
        // image name.
        assertTrue(icon(panel).endsWith("/match.png"));
        // An MD5 digest compared under SHA_256 must give the no-match icon.
        run(() -> compare.setText(ABC_MD5));
        click(field(panel, "btnCompare"));
        assertTrue(icon(panel).endsWith("/nomatch.png"));
    }

    private static Window start() throws Exception {
        HSFileHasher.main(new String[0]);
        return window("HS File Hasher");
    }

    private static HSFileHasherPanel panel() throws Exception {
        return field(start(), "hSFileHasherPanel1");
    }

    private static void load(HSFileHasherPanel panel, File file) throws Exception {
        click(field(panel, "btnLoadFile"));
        JFileChooser chooser = find(window("Choose a file"), JFileChooser.class);
        // Choosing and approving happen in one event-thread task, so the dialog closes with the
        // file set.
        run(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    private static void rightClick(Component component, JPopupMenu menu) throws Exception {
        // A synthetic single click with button 3 at (5, 5), marked as a popup trigger.
        run(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
        assertTrue(edt(menu::isVisible));
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not block the test. */
    private static void click(AbstractButton button) {
        // Both click and run go through invokeLater, so the button fires only after every task
        // queued before it.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Answers the option pane of the dialog with that title and returns its message. */
    private static Object answer(String title, int value) throws Exception {
        // Waits for the dialog, then searches it for its option pane.
        JOptionPane pane = find(window(title), JOptionPane.class);
        // Setting a value closes the dialog built around the pane, which lets the blocked click
        // finish.
        run(() -> pane.setValue(value));
        return pane.getMessage();
    }

    private static Window window(String title) throws Exception {
        // Polls 200 times with a 50 ms pause, so a window has about 10 seconds to appear.
        for (int i = 0; i < 200; i++) {
            Window found = edt(() -> {
                for (Window window : Window.getWindows()) {
                    // Only frames and dialogs have titles; any other window gets null and never
                    // matches.
                    String shown = window instanceof Frame ? ((Frame) window).getTitle()
                            : window instanceof Dialog ? ((Dialog) window).getTitle() : null;
                    // Disposed windows can still be listed by getWindows, so only showing ones
                    // count.
                    if (window.isShowing() && title.equals(shown)) {
                        return window;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No window titled " + title);
    }

    /**
     * Depth-first search that returns the first match in component order, or null. Callers use the
     * result without checking, so a missing component fails with NullPointerException.
     */
    private static <T> T find(Component root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's runtime class, not its superclasses, so the
        // name must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong type shows up as ClassCastException where the caller
        // assigns the result.
        return (T) field.get(owner);
    }

    private static String text(Object owner, String name) throws Exception {
        Object component = field(owner, name);
        // Anything that is not a JLabel is treated as a JTextField.
        return edt(() -> component instanceof JLabel ? ((JLabel) component).getText() : ((JTextField) component).getText());
    }

    private static String icon(HSFileHasherPanel panel) throws Exception {
        JLabel status = field(panel, "lblStatus");
        return edt(() -> ((ImageIcon) status.getIcon()).getDescription());
    }

    private static Clipboard clipboard() {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    private static void run(Runnable task) throws Exception {
        // Executors.callable wraps the Runnable so that it returns null.
        edt(Executors.callable(task));
    }

    /** Runs the task on the event thread and waits for it; it keeps running while a modal dialog shows. */
    private static <T> T edt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        SwingUtilities.invokeLater(future);
        try {
            // Gives up with TimeoutException after 10 seconds, for example when a modal dialog
            // left open keeps the task from running.
            return future.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwraps the cause, so an assertion failing on the event thread reaches JUnit as the
            // AssertionError itself.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }
}
