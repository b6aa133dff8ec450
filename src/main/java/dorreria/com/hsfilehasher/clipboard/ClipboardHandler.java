package dorreria.com.hsfilehasher.clipboard;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * HS File Hasher - ClipboardHandler
 *
 * <p>
 * Reads and writes text on the system clipboard for the Copy and Paste menus.
 * </p>
 */
public class ClipboardHandler {

    private final Clipboard clipboard;

    public ClipboardHandler() {
        clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    /**
     * Put text on the system clipboard.
     * @param text
     */
    public void setClipboardContents(String text) {
        StringSelection selection = new StringSelection(text);
        clipboard.setContents(selection, selection);
    }

    /**
     * @return the clipboard's text, or null when it holds no text.
     */
    public String getClipboardContents() {
        try {
            return (String) clipboard.getData(DataFlavor.stringFlavor);
        } catch (UnsupportedFlavorException | IOException e) {
            // No text on the clipboard.
        }
        return null;
    }
}
