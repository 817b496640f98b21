package app.types;

/**
 * The store category of an app.
 */
public class Category {
   public final String name;

   public Category(String name) {
      this.name = name;
   }
}
