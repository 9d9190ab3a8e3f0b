package k1;

/**
 * Stand-in for the ad service's ad request, which is not served here; a_2 is its builder and
 * c() builds it.
 */
public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
