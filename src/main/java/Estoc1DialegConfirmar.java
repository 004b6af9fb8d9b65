/*
 * Modal yes-or-no dialog that asks whether to overwrite an existing file. Because the dialog is
 * modal, the caller's show() blocks until a button press hides it, and getOpcio then reports the
 * choice. opcio starts false, so it stays false unless D'acord was pressed.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;

class Estoc1DialegConfirmar extends Dialog {

  Button c1,c2;
  Label l1;
  boolean opcio = false;

  Estoc1DialegConfirmar(Frame pare) {
    super(pare, "Confirma", true);
    setLayout(new GridLayout(0,1,10,10));
    c1 = new Button("D'acord");
    c2 = new Button("Cancel.la");
    l1 = new Label("  El fitxer ja existeix. Vols escriure a sobre?");
    add(l1); add(c1); add(c2);
    pack();
  }

  public boolean action(Event ev, Object arg) {
    if (ev.target instanceof Button) {
      return(accioBoto((String) arg));
    }
    return (true);
  }

  public boolean accioBoto(String s) {
    if (s.equals("D'acord")) {
      opcio = true;
      hide();
    } 
    if (s.equals("Cancel.la")) { opcio = false; hide(); }
    return (true);
  }

  public boolean getOpcio() {
    return (opcio);
  }

}
