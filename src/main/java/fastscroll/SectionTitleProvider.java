package fastscroll;

/** An adapter that names the section of a position, shown in the fast-scroll bubble. */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
