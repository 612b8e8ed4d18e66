/*
 * Views implementing this expose a read-write presenter of type T.
 */
package com.norvavel.kaomoji

interface BaseView<T> {
    var presenter: T
}
