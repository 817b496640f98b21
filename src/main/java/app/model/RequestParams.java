/*
 * Can be built from five or nine request-style arguments, but the class declares no fields, so
 * instances carry no values.
 */
package app.model;

public class RequestParams {
   public RequestParams(String text,String text2,String token,String text3,boolean bool) {
   }
   public RequestParams(String pageToken,String updateMask,String packageNamePattern,String omitPackageCount,String filter,String orderBy,boolean includeGroups,int pageSize,int maxResultCount) {
   }
}
