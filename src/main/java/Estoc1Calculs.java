public class Estoc1Calculs {

  double a, b, x;
  double[] traj;
  int max;

  Estoc1Calculs(float ini_a, float ini_b, float ini_x, int m) {
    a = ini_a; b = ini_b; x = ini_x; max = m;
    // A max below 1 throws here, since traj[0] is always written.
    traj = new double[max]; traj[0] = x;

    for (int i = 1; i < max; i++) {
      // each step multiplies by a or b, picked at random
      int l = (int) (Math.random() * 1e+3) % 2;
      x *= ((1-l) * a + l * b);
      traj[i] = x;
    }
  }

}
