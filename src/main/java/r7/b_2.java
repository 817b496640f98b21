package r7;

import c8.d_2;

/**
 * Turns crash reports into JSON; a is the encoder.
 */
public class b_2 {
  public static final d_2 a = new d_2();
}
