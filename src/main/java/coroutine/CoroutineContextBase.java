/*
 * Abstract subclass of base.AbstractElement that adds no members.
 */
package coroutine;

import base.AbstractElement;

public abstract class CoroutineContextBase extends AbstractElement {
}
