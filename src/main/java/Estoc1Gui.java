/*
 * Parameter window that reads a, b, the starting number and the step count from four fields, runs
 * the random multiplicative walk, plots it in a new viewer, and can save the last walk to a text
 * file. Calcula must come before Desa, since saving reads the calcul and max that calcular sets,
 * so the Desa button stays disabled until then. Saving goes through a file chooser, then an
 * overwrite confirmation when the file exists, and shows an error dialog when writing fails.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class Estoc1Gui extends Frame {

  TextField a1,a2,a3,a4;
  Button c1,c2,c3;
  Label l1,l2,l3,l4;
  /**
   * Walk from the last Calcula; it is null until then, which is why Desa starts disabled.
   */
  Estoc1Calculs calcul = null;
  SimpleDataViewer sdv = null;
  /**
   * File name offered in the save chooser; it keeps the last chosen name and falls back to this
   * default after a cancel.
   */
  String nom = "sensenom.dat";
  float a = 0.8f;
  float b = 1.25f;
  float x = 1.0e+3f;
  int max = 100;

  Estoc1Gui(String str) {
    super(str);
  }

  public void init() {

    setLayout(new GridLayout(0,2,10,10));

    a1 = new TextField(Float.toString(a));
    a2 = new TextField(Float.toString(b));
    a3 = new TextField(Float.toString(x));
    a4 = new TextField(Integer.toString(max));
    c1 = new Button("Calcula");
    c2 = new Button("Desa");
    c3 = new Button("Abandona");
    l1 = new Label("Parametre a");
    l2 = new Label("Parametre b");
    l3 = new Label("Nombre inicial");
    l4 = new Label("Nombre de passos");

    add(l1); add(a1);
    add(l2); add(a2);
    add(l3); add(a3);
    add(l4); add(a4);
    add(c1); add(c2); add(c3);
    pack();

    c2.disable();

  }

  public boolean action(Event ev, Object arg) {

    if (ev.target instanceof Button) {
      return (accioBoto((String) arg));
    }
    else if (ev.target instanceof TextField) {
      // Pressing Enter in a field lands here, and the event is consumed without recomputing.
      return (accioCamp((TextField) ev.target));
    }
    return true;
  }

  public boolean accioBoto(String s) {
    if (s.equals("Calcula")) {
      calcular();
    }
    if (s.equals("Desa")) {
      guardar();
    }
    if (s.equals("Abandona")) {
      System.exit(0);
    }
    return true;
  }

  public boolean accioCamp(TextField tf) {

    return (true);
  }

  public void calcular() {

    // Each Calcula opens a fresh viewer, and the previous one is disposed.
    if (sdv != null) sdv.dispose();
    sdv = new SimpleDataViewer("Visor de dades",1);
    sdv.init();
    sdv.tpt.frameWidth = 475;
    sdv.tpt.tickSeparation1 = 20;
    sdv.tpt.tickSeparation2 = 40;
    sdv.grf.lx = "Pas de temps";
    sdv.grf.ly = "Nombre d'individus";

    // With the defaults a=0.8, b=1.25 and x=1000, the first step turns 1000 into either 800 or
    // 1250 at random.
    a = Float.valueOf(a1.getText()).floatValue();
    b = Float.valueOf(a2.getText()).floatValue();
    x = Float.valueOf(a3.getText()).floatValue();
    max = Integer.parseInt(a4.getText());
    calcul = new Estoc1Calculs(a,b,x,max);
    // Desa is usable only from here on, once calcul holds a walk whose length matches max.
    c2.enable();

    double[] aquest_x = new double[max];
    double[] aquest_y = new double[max];

    for (int i = 0; i < max; i++) {
      aquest_x[i] = i;
      aquest_y[i] = calcul.traj[i];
    }

    sdv.grf.cjt[0].initializeColor(1);
    sdv.grf.cjt[0].initializeCoordinates(aquest_x,aquest_y);
    sdv.grf.cjt[0].pointType = 2;

    sdv.show();

  }

  public void guardar() {

    FileWriter aquestfw;
    File f1;

    try {
      f1 = demanarFitxer();
      if (f1 != null) {
        // A new name is written at once; an existing one is written only after the user confirms
        // the overwrite.
        boolean condicio = !(f1.exists());
        if (!condicio) {
          condicio = demanarConfirmacio();
        }
        if (condicio == true) {
          aquestfw = new FileWriter(f1);
          try {
            for (int i = 0; i< max; i++) {
              // Writes one line per step, with the index and value separated by a space; for
              // example, step 1 from 1000 with b gives "1 1250.0".
              aquestfw.write(Integer.toString(i)+" "+Double.toString(calcul.traj[i])+"\n");
            }
          } finally {
            // The finally closes the writer even when a write fails, before the catch below
            // reports the error.
            aquestfw.close();
          }
        }
      }
    }
    catch (IOException ieo) {
      // A failed write is told, since the file may then be missing or cut short.
      Dialog avis = new Dialog(this, "Error", true) {
        public boolean action(Event ev, Object arg) { hide(); return true; }
      };
      avis.setLayout(new GridLayout(0,1,10,10));
      avis.add(new Label("  No s'ha pogut desar el fitxer: " + ieo.getMessage()));
      avis.add(new Button("D'acord"));
      avis.pack();
      avis.show();
      // show() blocks on this modal dialog until its button hides it, so dispose runs only after
      // the user has read the message.
      avis.dispose();
    }
  }

  public boolean demanarConfirmacio() {

    Estoc1DialegConfirmar aquestdc = new Estoc1DialegConfirmar(this);

    aquestdc.show();
    aquestdc.dispose();
    return(aquestdc.getOpcio());
  }

  public File demanarFitxer() {

    FileDialog fd = null;
    File f1 = new File("./",nom);

    try {
      fd = new FileDialog(this,"Desa",FileDialog.SAVE);
      fd.setFile(nom);
      fd.show();
      fd.dispose();
      // A cancelled chooser returns a null file name, and new File with a null child throws
      // NullPointerException, which the catch turns into a null result.
      nom = fd.getFile();
      String new_dir = fd.getDirectory();
      f1 = new File(new_dir,nom);
    }
    catch (NullPointerException npe) {
      f1 = null; nom = "sensenom.dat";
    }
    return(f1);
  }

  public boolean handleEvent(Event ev) {

    switch (ev.id) {
      case Event.WINDOW_DESTROY:
      System.exit(0);
      break;
    }
    return super.handleEvent(ev);
  }

  // Once a field has had the focus, the input methods' own listener puts the frame in the new
  // event model, and the window's closing comes here instead of to handleEvent.
  protected void processWindowEvent(WindowEvent we) {
    if (we.getID() == WindowEvent.WINDOW_CLOSING) System.exit(0);
    super.processWindowEvent(we);
  }

}
