package game.maker.pro;

/**
 * The B4XCollections module. It has no code of its own; the pages only name it as a field type.
 */
public class b4xcollections {
}
