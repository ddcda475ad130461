/*
 * Empty Serializable base type, so subclasses inherit serializability without declaring it
 * themselves.
 */
package com.bravelia.menu.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    //implements Serializable 作用就是，在传递数据的时候可以将该对象放在Bundle数据中
}
