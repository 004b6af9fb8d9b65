import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws the plot: the frame with its ticks, the axis titles lx and ly, the range of x and y at the
 * axes' ends, and the points of each data set in cjt, scaled to fit the frame.
 */
class PlotCanvas extends Canvas {

  PlotGeometry tpt;
  DataSet[] cjt;
  String lx = "", ly = "";

  PlotCanvas(PlotGeometry geometry, int n) {
    tpt = geometry;
    cjt = new DataSet[n];
    for (int i = 0; i < n; i++) {
      cjt[i] = new DataSet();
    }
  }

  public void paint(Graphics g) {

    double x0 = Double.MAX_VALUE, x1 = -x0, y0 = x0, y1 = x1;
    for (int k = 0; k < cjt.length; k++) {
      for (int i = 0; i < cjt[k].x.length; i++) {
        x0 = Math.min(x0, cjt[k].x[i]); x1 = Math.max(x1, cjt[k].x[i]);
        y0 = Math.min(y0, cjt[k].y[i]); y1 = Math.max(y1, cjt[k].y[i]);
      }
    }
    // A range of one value gives 0/0 below, and (int) NaN is 0, so its points lie on the axis.

    FontMetrics fm = g.getFontMetrics();
    int w = tpt.frameWidth, h = getSize().height - 80;
    int left = (getSize().width - w) / 2, top = 30, bottom = top + h;
    g.drawRect(left, top, w, h);
    for (int t = 0; t <= w; t += tpt.tickSeparation1) g.drawLine(left + t, bottom, left + t, bottom - 5);
    for (int t = 0; t <= h; t += tpt.tickSeparation2) g.drawLine(left, bottom - t, left + 5, bottom - t);

    String s0 = Float.toString((float) x0), s1 = Float.toString((float) x1);
    g.drawString(s0, left, bottom + 15);
    g.drawString(s1, left + w - fm.stringWidth(s1), bottom + 15);
    s0 = Float.toString((float) y0); s1 = Float.toString((float) y1);
    g.drawString(s0, left - fm.stringWidth(s0) - 4, bottom);
    g.drawString(s1, left - fm.stringWidth(s1) - 4, top + fm.getAscent());
    g.drawString(lx, left + (w - fm.stringWidth(lx)) / 2, bottom + 35);
    g.drawString(ly, left, top - 10);

    for (int k = 0; k < cjt.length; k++) {
      for (int i = 0; i < cjt[k].x.length; i++) {
        cjt[k].drawPoint(g, left + (int) ((cjt[k].x[i] - x0) / (x1 - x0) * w),
            bottom - (int) ((cjt[k].y[i] - y0) / (y1 - y0) * h));
      }
    }
  }

}
