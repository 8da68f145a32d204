/*
 * Serializable box holding one publicly writable object reference.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public final class KfQSvubQ_2 implements Serializable {
  public Object rhFunqnz;

  @Override
  public final String toString() {
    // String.valueOf gives the text "null" for an unset field instead of throwing.
    return String.valueOf(this.rhFunqnz);
  }
}
