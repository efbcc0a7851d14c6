/*
 * Reports a fixed platform target through one static method, always "neoforge".
 */
package architectury_inject_CobblemonRealmsCore_common_a9debb66ae7f4b9c91544bd138c411be_85dcb4dd97ae5f199d97077d60ea294065076310b225991c0128dc104e854e74common604devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
