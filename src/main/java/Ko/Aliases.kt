package Ko

/** The renamed RxJava 2 Schedulers (a_2), as some files name it. */
typealias Schedulers = a_2
