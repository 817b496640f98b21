/*
 * Stores two fixed booleans: the first argument as enabled, the second as checked.
 */
package app.model;

public class Flags {
   public Flags(boolean atEnd,boolean circularCorners) {
      this. enabled= atEnd ;
      this.  checked =  circularCorners;
   }
   public final boolean enabled;
   public final boolean   checked;
}
