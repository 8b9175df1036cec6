package it.zenvetec.oop.project;

import it.zenvetec.oop.project.controller.MainController;
import it.zenvetec.oop.project.controller.MainControllerImpl;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Test helper: starts from an empty .beachmanager folder under the test home (target/test-home),
 * runs each test on the event thread, as a user's clicks run, answers every JOptionPane with its
 * first option (OK / Sì) and keeps its message, and finds components in the program's windows.
 */
public final class TestSupport implements InvocationInterceptor {

    private static volatile String lastMessage;
    private static final Path FOLDER = Paths.get(System.getProperty("user.home"), ".beachmanager");

    static {
        try {
            if (Files.exists(FOLDER)) {
                try (Stream<Path> files = Files.walk(FOLDER)) {
                    for (final Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                        Files.delete(p);
                    }
                }
            }
            Files.createDirectories(FOLDER.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
                final Component c = ((JDialog) e.getSource()).getContentPane().getComponent(0);
                if (c instanceof JOptionPane) {
                    lastMessage = String.valueOf(((JOptionPane) c).getMessage());
                    SwingUtilities.invokeLater(() -> ((JOptionPane) c).setValue(JOptionPane.YES_OPTION));
                }
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    @Override
    public void interceptTestMethod(final Invocation<Void> invocation,
            final ReflectiveInvocationContext<Method> context, final ExtensionContext extension)
            throws Throwable {
        // A modal dialog shown from the event thread is answered only once its own event loop runs.
        final Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                invocation.proceed();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * @return the main controller, built (and the files installed) as TestApp does
     */
    public static MainController startProgram() {
        return MainControllerImpl.getSingleton();
    }

    /**
     * @return the message of the last dialog shown
     */
    public static String lastMessage() {
        return lastMessage;
    }

    /**
     * @param name a file of the program's folder
     * @return its path
     */
    public static Path file(final String name) {
        return FOLDER.resolve(name);
    }

    /**
     * @param name a file of the program's folder written by serialization
     * @param <T> the type of the stored object
     * @return the object read back, as the program reads it at start
     */
    @SuppressWarnings("unchecked")
    public static <T> T readBack(final String name) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file(name)))) {
            return (T) in.readObject();
        }
    }

    /**
     * @param type the window class
     * @param <T> the window type
     * @return the last opened window of that type that is showing
     */
    public static <T extends Window> T window(final Class<T> type) {
        return Stream.of(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing())
                .map(type::cast).reduce((a, b) -> b).orElseThrow();
    }

    /**
     * @param root where to look
     * @param type the component class
     * @param <T> the component type
     * @return every component of that type under root, in tree order
     */
    public static <T extends Component> List<T> find(final Container root, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (final Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * @param root where to look
     * @param text the button's text, without surrounding blanks
     * @return the button
     */
    public static AbstractButton button(final Container root, final String text) {
        return find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText().trim()))
                .findFirst().orElseThrow();
    }
}
