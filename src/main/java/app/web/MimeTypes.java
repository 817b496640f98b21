/*
 * Builds two lookup tables once, when the class is first initialised. The first maps each
 * extension to a MIME type; it is filled, checked for repeated extensions and then thrown away.
 * The second is the public mimeToExtension table, which maps each listed MIME type to one
 * extension. Both are anonymous HashMap subclasses filled in an instance initializer through a
 * helper that rejects a key already present, so a repeated entry stops class initialisation with
 * an exception. The tables are written out by hand and neither is derived from the other, so a new
 * type must be added to each one separately.
 */
package app.web;

import java.util.HashMap;

public class MimeTypes {
    /**
     * Keyed by the exact MIME string, so get returns null for any type not listed and for variants
     * that differ in case or carry parameters, such as "text/html; charset=utf-8". The runtime
     * class is an anonymous subclass, and its addMimetype helper can't be reached through the
     * declared HashMap type.
     */
    public static final HashMap<String, String> mimeToExtension;


    static {
        // Extension to MIME type table; built only to validate it has no duplicates.
        new HashMap<String, String>(200) {
            {
                // The requested capacity of 200 is above the 172 entries this table receives;
                // entries are listed in groups only for reading, since a HashMap keeps no
                // insertion order.
                addExtension("xul", "application/vnd.mozilla.xul+xml");
                addExtension("json", "application/json");
                addExtension("ice", "x-conference/x-cooltalk");
                addExtension("movie", "video/x-sgi-movie");
                addExtension("avi", "video/x-msvideo");
                addExtension("wmv", "video/x-ms-wmv");
                // Two extensions may map to one type, as m4u and mxu do here; only a repeated
                // extension, never a repeated type, makes addExtension throw.
                addExtension("m4u", "video/vnd.mpegurl");
                addExtension("mxu", "video/vnd.mpegurl");
                addExtension("htc", "text/x-component");
                addExtension("etx", "text/x-setext");
                addExtension("wmls", "text/vnd.wap.wmlscript");
                addExtension("wml", "text/vnd.wap.wml");
                addExtension("tsv", "text/tab-separated-values");
                addExtension("sgm", "text/sgml");
                addExtension("sgml", "text/sgml");
                addExtension("css", "text/css");
                addExtension("ifb", "text/calendar");
                addExtension("ics", "text/calendar");
                addExtension("wrl", "model/vrml");
                addExtension("vrlm", "model/vrml");
                addExtension("silo", "model/mesh");
                addExtension("mesh", "model/mesh");
                addExtension("msh", "model/mesh");
                addExtension("iges", "model/iges");
                addExtension("igs", "model/iges");
                addExtension("rgb", "image/x-rgb");
                addExtension("ppm", "image/x-portable-pixmap");
                addExtension("pgm", "image/x-portable-graymap");
                addExtension("pbm", "image/x-portable-bitmap");
                addExtension("pnm", "image/x-portable-anymap");
                addExtension("ico", "image/x-icon");
                addExtension("ras", "image/x-cmu-raster");
                addExtension("wbmp", "image/vnd.wap.wbmp");
                addExtension("djv", "image/vnd.djvu");
                addExtension("djvu", "image/vnd.djvu");
                addExtension("svg", "image/svg+xml");
                addExtension("ief", "image/ief");
                addExtension("cgm", "image/cgm");
                addExtension("bmp", "image/bmp");
                addExtension("xyz", "chemical/x-xyz");
                addExtension("pdb", "chemical/x-pdb");
                addExtension("ra", "audio/x-pn-realaudio");
                addExtension("ram", "audio/x-pn-realaudio");
                addExtension("m3u", "audio/x-mpegurl");
                addExtension("aifc", "audio/x-aiff");
                addExtension("aif", "audio/x-aiff");
                addExtension("aiff", "audio/x-aiff");
                addExtension("mp3", "audio/mpeg");
                addExtension("mp2", "audio/mpeg");
                addExtension("mp1", "audio/mpeg");
                addExtension("mpga", "audio/mpeg");
                addExtension("kar", "audio/midi");
                addExtension("mid", "audio/midi");
                addExtension("midi", "audio/midi");
                addExtension("dtd", "application/xml-dtd");
                addExtension("xsl", "application/xml");
                addExtension("xml", "application/xml");
                addExtension("xslt", "application/xslt+xml");
                addExtension("xht", "application/xhtml+xml");
                addExtension("xhtml", "application/xhtml+xml");
                addExtension("src", "application/x-wais-source");
                addExtension("ustar", "application/x-ustar");
                addExtension("ms", "application/x-troff-ms");
                addExtension("me", "application/x-troff-me");
                addExtension("man", "application/x-troff-man");
                addExtension("roff", "application/x-troff");
                addExtension("tr", "application/x-troff");
                addExtension("t", "application/x-troff");
                addExtension("texi", "application/x-texinfo");
                addExtension("texinfo", "application/x-texinfo");
                addExtension("tex", "application/x-tex");
                addExtension("tcl", "application/x-tcl");
                addExtension("sv4crc", "application/x-sv4crc");
                addExtension("sv4cpio", "application/x-sv4cpio");
                addExtension("sit", "application/x-stuffit");
                addExtension("swf", "application/x-shockwave-flash");
                addExtension("shar", "application/x-shar");
                addExtension("sh", "application/x-sh");
                addExtension("cdf", "application/x-netcdf");
                addExtension("nc", "application/x-netcdf");
                addExtension("latex", "application/x-latex");
                addExtension("skm", "application/x-koan");
                addExtension("skt", "application/x-koan");
                addExtension("skd", "application/x-koan");
                addExtension("skp", "application/x-koan");
                addExtension("js", "application/x-javascript");
                addExtension("hdf", "application/x-hdf");
                addExtension("gtar", "application/x-gtar");
                addExtension("spl", "application/x-futuresplash");
                addExtension("dvi", "application/x-dvi");
                addExtension("dxr", "application/x-director");
                addExtension("dir", "application/x-director");
                addExtension("dcr", "application/x-director");
                addExtension("csh", "application/x-csh");
                addExtension("cpio", "application/x-cpio");
                addExtension("pgn", "application/x-chess-pgn");
                addExtension("vcd", "application/x-cdlink");
                addExtension("bcpio", "application/x-bcpio");
                addExtension("rm", "application/vnd.rn-realmedia");
                addExtension("ppt", "application/vnd.ms-powerpoint");
                addExtension("mif", "application/vnd.mif");
                addExtension("grxml", "application/srgs+xml");
                addExtension("gram", "application/srgs");
                addExtension("smil", "application/smil");
                addExtension("smi", "application/smil");
                addExtension("rdf", "application/rdf+xml");
                addExtension("ogg", "application/x-ogg");
                addExtension("oda", "application/oda");
                // These six extensions, and exe, dll and class further down, all map to
                // application/octet-stream, which passes the check because values are never
                // compared.
                addExtension("dmg", "application/octet-stream");
                addExtension("lzh", "application/octet-stream");
                addExtension("so", "application/octet-stream");
                addExtension("lha", "application/octet-stream");
                addExtension("dms", "application/octet-stream");
                addExtension("bin", "application/octet-stream");
                addExtension("mathml", "application/mathml+xml");
                addExtension("cpt", "application/mac-compactpro");
                addExtension("hqx", "application/mac-binhex40");
                addExtension("jnlp", "application/jnlp");
                addExtension("ez", "application/andrew-inset");

                // Each group from here on follows the same rule: a clash with any earlier key,
                // such as a second txt line, would throw during class initialisation.
                addExtension("txt", "text/plain");
                addExtension("ini", "text/plain");
                addExtension("c", "text/plain");
                addExtension("h", "text/plain");
                addExtension("cpp", "text/plain");
                addExtension("cxx", "text/plain");
                addExtension("cc", "text/plain");
                addExtension("chh", "text/plain");
                addExtension("java", "text/plain");
                addExtension("csv", "text/plain");
                addExtension("bat", "text/plain");
                addExtension("cmd", "text/plain");
                addExtension("asc", "text/plain");
                addExtension("rtf", "text/rtf");
                addExtension("rtx", "text/richtext");
                addExtension("html", "text/html");
                addExtension("htm", "text/html");

                addExtension("zip", "application/zip");
                addExtension("rar", "application/x-rar-compressed");
                addExtension("gzip", "application/x-gzip");
                // gzip and gz share application/x-gzip; the reverse table below returns gzip for
                // that type.
                addExtension("gz", "application/x-gzip");
                addExtension("tgz", "application/tgz");
                addExtension("tar", "application/x-tar");

                addExtension("gif", "image/gif");
                addExtension("jpeg", "image/jpeg");
                addExtension("jpg", "image/jpeg");
                addExtension("jpe", "image/jpeg");
                addExtension("tiff", "image/tiff");
                addExtension("tif", "image/tiff");
                addExtension("png", "image/png");

                addExtension("au", "audio/basic");
                addExtension("snd", "audio/basic");
                addExtension("wav", "audio/x-wav");

                addExtension("mov", "video/quicktime");
                addExtension("qt", "video/quicktime");
                addExtension("mpeg", "video/mpeg");
                addExtension("mpg", "video/mpeg");
                addExtension("mpe", "video/mpeg");
                addExtension("abs", "video/mpeg");

                addExtension("doc", "application/msword");
                addExtension("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                addExtension("odt", "application/vnd.oasis.opendocument.text");
                addExtension("xls", "application/vnd.ms-excel");
                addExtension("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                addExtension("ods", "application/vnd.oasis.opendocument.spreadsheet");
                addExtension("eps", "application/postscript");
                addExtension("ai", "application/postscript");
                addExtension("ps", "application/postscript");
                addExtension("pdf", "application/pdf");
                // exe shares application/octet-stream with the entries above, and it is the
                // extension the reverse table returns for that type.
                addExtension("exe", "application/octet-stream");
                addExtension("dll", "application/octet-stream");
                addExtension("class", "application/octet-stream");
                addExtension("jar", "application/java-archive");
            }

            // Called only from the instance initializer above, while the static block builds the
            // table; it is public but can't be reached once the anonymous map is discarded.
            public final void addExtension(String extension, String mimeType) {
                // put returns the value previously stored under the key, so a non-null result
                // means the extension was already present. Every value passed in is a non-null
                // literal, so null can only mean the key was new. By the time the exception is
                // thrown the new value has already replaced the old one, but the map is discarded
                // either way.
                if (put(extension, mimeType) != null) {
                    // Thrown from a static initializer, this surfaces as
                    // ExceptionInInitializerError on the first use of MimeTypes. Later uses fail
                    // with NoClassDefFoundError because the class stays uninitialised.
                    throw new IllegalArgumentException("Duplicated extension: " + extension);
                }
            }
        };

        // Assigned only after the validation map above is built without error, so a repeated
        // extension leaves this field never set. Each MIME type gets one extension, taken from
        // those listed for it above: image/jpeg has jpeg, jpg and jpe there but maps only to jpg
        // here. The capacity of 200 is well above the 112 entries added.
        mimeToExtension = new HashMap<String, String>(200) {
            {
                addMimetype("application/vnd.mozilla.xul+xml", "xul");
                addMimetype("application/json", "json");
                addMimetype("x-conference/x-cooltalk", "ice");
                addMimetype("video/x-sgi-movie", "movie");
                addMimetype("video/x-msvideo", "avi");
                addMimetype("video/x-ms-wmv", "wmv");
                // Only m4u is kept for this type, so a reverse lookup never yields mxu.
                addMimetype("video/vnd.mpegurl", "m4u");
                addMimetype("text/x-component", "htc");
                addMimetype("text/x-setext", "etx");
                addMimetype("text/vnd.wap.wmlscript", "wmls");
                addMimetype("text/vnd.wap.wml", "wml");
                addMimetype("text/tab-separated-values", "tsv");
                addMimetype("text/sgml", "sgml");
                addMimetype("text/css", "css");
                addMimetype("text/calendar", "ics");
                addMimetype("model/vrml", "vrlm");
                addMimetype("model/mesh", "mesh");
                addMimetype("model/iges", "iges");
                addMimetype("image/x-rgb", "rgb");
                addMimetype("image/x-portable-pixmap", "ppm");
                addMimetype("image/x-portable-graymap", "pgm");
                addMimetype("image/x-portable-bitmap", "pbm");
                addMimetype("image/x-portable-anymap", "pnm");
                addMimetype("image/x-icon", "ico");
                addMimetype("image/x-cmu-raster", "ras");
                addMimetype("image/vnd.wap.wbmp", "wbmp");
                addMimetype("image/vnd.djvu", "djvu");
                addMimetype("image/svg+xml", "svg");
                addMimetype("image/ief", "ief");
                addMimetype("image/cgm", "cgm");
                addMimetype("image/bmp", "bmp");
                addMimetype("chemical/x-xyz", "xyz");
                addMimetype("chemical/x-pdb", "pdb");
                addMimetype("audio/x-pn-realaudio", "ra");
                addMimetype("audio/x-mpegurl", "m3u");
                // audio/x-aiff has aifc, aif and aiff in the first table; only aiff comes back
                // from this one.
                addMimetype("audio/x-aiff", "aiff");
                // audio/mpeg has four extensions above, and mp3 is the one returned, so mp1, mp2
                // and mpga never come out of this table.
                addMimetype("audio/mpeg", "mp3");
                addMimetype("audio/midi", "midi");
                addMimetype("application/xml-dtd", "dtd");
                addMimetype("application/xml", "xml");
                addMimetype("application/xslt+xml", "xslt");
                addMimetype("application/xhtml+xml", "xhtml");
                addMimetype("application/x-wais-source", "src");
                addMimetype("application/x-ustar", "ustar");
                addMimetype("application/x-troff-ms", "ms");
                addMimetype("application/x-troff-me", "me");
                addMimetype("application/x-troff-man", "man");
                addMimetype("application/x-troff", "roff");
                addMimetype("application/x-texinfo", "texi");
                addMimetype("application/x-tex", "tex");
                addMimetype("application/x-tcl", "tcl");
                addMimetype("application/x-sv4crc", "sv4crc");
                addMimetype("application/x-sv4cpio", "sv4cpio");
                addMimetype("application/x-stuffit", "sit");
                addMimetype("application/x-shockwave-flash", "swf");
                addMimetype("application/x-shar", "shar");
                addMimetype("application/x-sh", "sh");
                addMimetype("application/x-netcdf", "cdf");
                addMimetype("application/x-latex", "latex");
                addMimetype("application/x-koan", "skm");
                addMimetype("application/x-javascript", "js");
                addMimetype("application/x-hdf", "hdf");
                addMimetype("application/x-gtar", "gtar");
                addMimetype("application/x-futuresplash", "spl");
                addMimetype("application/x-dvi", "dvi");
                addMimetype("application/x-director", "dir");
                addMimetype("application/x-csh", "csh");
                addMimetype("application/x-cpio", "cpio");
                addMimetype("application/x-chess-pgn", "pgn");
                addMimetype("application/x-cdlink", "vcd");
                addMimetype("application/x-bcpio", "bcpio");
                addMimetype("application/vnd.rn-realmedia", "rm");
                addMimetype("application/vnd.ms-powerpoint", "ppt");
                addMimetype("application/vnd.mif", "mif");
                addMimetype("application/srgs+xml", "grxml");
                addMimetype("application/srgs", "gram");
                addMimetype("application/smil", "smil");
                addMimetype("application/rdf+xml", "rdf");
                addMimetype("application/x-ogg", "ogg");
                addMimetype("application/oda", "oda");
                addMimetype("application/mathml+xml", "mathml");
                addMimetype("application/mac-compactpro", "cpt");
                addMimetype("application/mac-binhex40", "hqx");
                addMimetype("application/jnlp", "jnlp");
                addMimetype("application/andrew-inset", "ez");
                // text/plain covers thirteen extensions in the first table, from txt to asc, but
                // only txt is returned here.
                addMimetype("text/plain", "txt");
                addMimetype("text/rtf", "rtf");
                addMimetype("text/richtext", "rtx");
                addMimetype("text/html", "html");
                addMimetype("application/zip", "zip");
                addMimetype("application/x-rar-compressed", "rar");
                addMimetype("application/x-gzip", "gzip");
                addMimetype("application/tgz", "tgz");
                addMimetype("application/x-tar", "tar");
                addMimetype("image/gif", "gif");
                addMimetype("image/jpeg", "jpg");
                addMimetype("image/tiff", "tiff");
                addMimetype("image/png", "png");
                addMimetype("audio/basic", "au");
                addMimetype("audio/x-wav", "wav");
                addMimetype("video/quicktime", "mov");
                // video/mpeg maps to mpg, although mpeg, mpe and abs also name it in the first
                // table.
                addMimetype("video/mpeg", "mpg");
                addMimetype("application/msword", "doc");
                addMimetype("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
                addMimetype("application/vnd.oasis.opendocument.text", "odt");
                addMimetype("application/vnd.ms-excel", "xls");
                addMimetype("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
                addMimetype("application/vnd.oasis.opendocument.spreadsheet", "ods");
                addMimetype("application/postscript", "ps");
                addMimetype("application/pdf", "pdf");
                // application/octet-stream resolves to exe rather than bin or any of the other
                // eight extensions that share that type.
                addMimetype("application/octet-stream", "exe");
                addMimetype("application/java-archive", "jar");
            }

            // Same duplicate check as addExtension, keyed on the MIME type. A second line for a
            // type already added throws instead of quietly replacing its extension, so each type
            // here must appear exactly once.
            public final void addMimetype(String mimeType, String extension) {
                if (put(mimeType, extension) != null) {
                    throw new IllegalArgumentException("Duplicated Mimetype: " + mimeType);
                }
            }
        };
    }

}
