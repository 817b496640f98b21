/*
 * Keeps only the first constructor argument as value; the second is ignored.
 */
package app.model;

public class Level {
   public Level(int topLevel,int packLevel) {
      this.value = topLevel;
   }
   public final int   value;
}
