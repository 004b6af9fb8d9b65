/**
 * Builds, lays out and shows the parameter window that drives the program.
 */
class Estoc1 {

  public static void main(String str[]) {

    Estoc1Gui est = new Estoc1Gui("Estoc1");
    est.init(); est.show();
  }

}
