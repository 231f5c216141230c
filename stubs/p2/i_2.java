// Stand-in for an obfuscated AndroidX viewpager interface (ViewPager.OnPageChangeListener).
package p2;

/** Page-change listener: a scroll state, b page selected, c scrolled. */
public interface i_2 {
    void a(int state);

    void b(int position);

    void c(float positionOffset, int position);
}
