/*
 * Bundles a timestamp, request parameters, a Level and Flags, and returns the last two through
 * StateProvider's getters. The extraArgs and mediaAdType arguments are not kept.
 */
package app.model;

public class StateSnapshot  implements StateProvider {

   public final RequestParams  header;

   public final Flags flags;

    public final Level level;
    public final long  timestamp;


   public StateSnapshot(long timestamp,RequestParams requestParams,Level level,Flags flags,int extraArgs,int mediaAdType) {
      this. timestamp = timestamp;
      this. header=  requestParams;
      this. level = level;
      this. flags= flags;
    }

   @Override
   public Level getLevel() {
      return level;
   }

   @Override
   public Flags getFlags() {
      return flags;
   }

}
