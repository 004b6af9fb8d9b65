/*
 * Checks the Estoc1 window by calling its accioBoto with each button's label. Calcula must plot
 * the trajectory in a new SimpleDataViewer and enable Desa, and Desa must write one "step value"
 * line per step, ask before overwriting and report a failed write. The test thread blocks inside
 * each modal dialog, so answer replies to the dialog from a helper thread. Every window is
 * disposed after each test so that later frame lookups start clean.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Estoc1Test {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @After public void closeWindows() {
    // Without this, frames left over from one test would be found by the Frame.getFrames search in
    // another.
    for (Window w : Window.getWindows()) w.dispose();
  }

  // Answers the next dialog of this kind from another thread, as the user would, once the
  // program's own thread waits in the modal show's loop: a hide before that loop is lost.
  static void answer(Class<?> kind, Consumer<Dialog> user) {
    // This is read here because inside the lambda currentThread would be the helper thread.
    Thread program = Thread.currentThread();
    Thread t = new Thread(() -> {
      while (true) {
        for (Window w : Window.getWindows()) {
          if (kind.isInstance(w) && w.isShowing()
              && Arrays.toString(program.getStackTrace()).contains("WaitDispatchSupport.enter")) {
            user.accept((Dialog) w); return;
          }
        }
        // The helper polls every 50 ms, and an interrupt ends it without answering.
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    });
    // As a daemon, a helper whose dialog never appears does not keep the JVM running.
    t.setDaemon(true);
    t.start();
  }

  /**
   * Runs Calcula once, so that sdv, calcul.traj and an enabled Desa exist before the test uses
   * them.
   */
  static Estoc1Gui calculated(Estoc1Gui gui) {
    gui.init(); gui.show();
    gui.accioBoto("Calcula");
    return gui;
  }

  @Test public void startShowsTheFieldsAtTheirDefaultsWithDesaOff() {
    Estoc1.main(new String[0]);
    Estoc1Gui gui = null;
    // If no Estoc1Gui is showing, gui stays null and the next line fails with a
    // NullPointerException.
    for (Frame f : Frame.getFrames()) if (f instanceof Estoc1Gui && f.isShowing()) gui = (Estoc1Gui) f;
    assertEquals("Estoc1", gui.getTitle());
    assertEquals("0.8 1.25 1000.0 100",
        gui.a1.getText() + " " + gui.a2.getText() + " " + gui.a3.getText() + " " + gui.a4.getText());
    assertFalse(gui.c2.isEnabled());
  }

  @Test public void calculaPlotsTheTrajectoryInANewViewerAndEnablesDesa() {
    Estoc1Gui gui = calculated(new Estoc1Gui("Estoc1"));
    SimpleDataViewer first = gui.sdv;
    gui.a4.setText("50");
    gui.accioBoto("Calcula");
    // Running Calcula again must hide the earlier viewer, not just open a new one.
    assertFalse(first.isShowing());
    assertTrue(gui.sdv.isShowing() && gui.c2.isEnabled());
    assertEquals("Visor de dades", gui.sdv.getTitle());
    DataSet set = gui.sdv.grf.cjt[0];
    assertEquals(50, set.x.length);
    assertEquals(1000.0, set.y[0], 0);
    for (int i = 0; i < 50; i++) {
      assertEquals(i, set.x[i], 0);
      assertEquals(gui.calcul.traj[i], set.y[i], 0);
      // Each step must equal the previous value times a or times b exactly, since both sides are
      // the same double product.
      assertTrue(i == 0 || set.y[i] == set.y[i - 1] * gui.a || set.y[i] == set.y[i - 1] * gui.b);
    }

    PlotCanvas grf = gui.sdv.grf;
    // Paints into an offscreen image the size of the canvas, so pixels can be read without the
    // screen.
    BufferedImage img = new BufferedImage(grf.getWidth(), grf.getHeight(), BufferedImage.TYPE_INT_RGB);
    grf.paint(img.getGraphics());
    int red = 0;
    for (int x = 0; x < img.getWidth(); x++) {
      for (int y = 0; y < img.getHeight(); y++) if (img.getRGB(x, y) == Color.red.getRGB()) red++;
    }
    assertTrue(red > 0);
  }

  @Test public void desaWritesOneLinePerStepAndAsksBeforeOverwriting() throws Exception {
    File f = new File(tmp.getRoot(), "traj.dat");
    // The file chosen in the save dialog.
    Estoc1Gui gui = calculated(new Estoc1Gui("Estoc1") { public File demanarFitxer() { return f; } });
    gui.accioBoto("Desa");
    List<String> lines = Files.readAllLines(f.toPath());
    // 100 lines, one per step of the default step count shown in a4.
    assertEquals(100, lines.size());
    assertEquals("0 1000.0", lines.get(0));
    assertEquals("99 " + gui.calcul.traj[99], lines.get(99));

    // Replaces the file with a marker, so a cancelled overwrite can be seen to leave the file as
    // it was.
    Files.write(f.toPath(), "vell\n".getBytes());
    answer(Estoc1DialegConfirmar.class, d -> ((Estoc1DialegConfirmar) d).accioBoto("Cancel.la"));
    gui.accioBoto("Desa");
    assertEquals(List.of("vell"), Files.readAllLines(f.toPath()));

    answer(Estoc1DialegConfirmar.class, d -> ((Estoc1DialegConfirmar) d).accioBoto("D'acord"));
    gui.accioBoto("Desa");
    assertEquals(lines, Files.readAllLines(f.toPath()));
  }

  @Test public void desaTellsWhenTheFileCannotBeWritten() {
    // The folder chosen in the save dialog has gone since.
    File f = new File(tmp.getRoot(), "esborrada/traj.dat");
    Estoc1Gui gui = calculated(new Estoc1Gui("Estoc1") { public File demanarFitxer() { return f; } });
    String[] told = new String[1];
    // The dialog's message is its first component and its button the second, and the action event
    // sent to the button closes it.
    answer(Dialog.class, d -> {
      told[0] = ((Label) d.getComponent(0)).getText();
      d.action(new Event(d.getComponent(1), Event.ACTION_EVENT, "D'acord"), "D'acord");
    });
    gui.accioBoto("Desa");
    assertTrue(told[0], told[0].contains("No s'ha pogut desar el fitxer"));
  }

  @Test public void desaCancelledInTheFileDialogWritesNothing() {
    Estoc1Gui gui = new Estoc1Gui("Estoc1");
    // A null file followed by hide is what a cancelled FileDialog looks like, so no file is
    // returned and nom keeps its default.
    answer(FileDialog.class, d -> { ((FileDialog) d).setFile(null); d.hide(); });
    assertEquals(null, gui.demanarFitxer());
    assertEquals("sensenom.dat", gui.nom);
  }

}
