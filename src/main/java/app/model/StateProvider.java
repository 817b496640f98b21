/*
 * Gives read access to a current Level and a set of Flags.
 */
package app.model;

public interface StateProvider {
   Level getLevel();

   Flags getFlags();
}
