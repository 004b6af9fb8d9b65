import java.awt.Event;
import java.awt.Frame;

/**
 * A window that plots n sets of points: tpt holds the plot's geometry and grf draws it.
 */
class SimpleDataViewer extends Frame {

  PlotGeometry tpt;
  PlotCanvas grf;
  int n;

  SimpleDataViewer(String str, int n) {
    super(str);
    this.n = n;
  }

  public void init() {
    tpt = new PlotGeometry();
    grf = new PlotCanvas(tpt, n);
    add("Center", grf);
    resize(680, 480);
  }

  public boolean handleEvent(Event ev) {

    switch (ev.id) {
      case Event.WINDOW_DESTROY:
      hide();
      break;
    }
    return super.handleEvent(ev);
  }

}
