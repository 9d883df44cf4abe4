// Stand-in for the configuration tool: its shared constants.
package css.core.util;

/**
 * Constants of the configuration tool; none is used here.
 */
public interface CssConstants {
}
