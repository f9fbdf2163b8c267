package component

/**
 * The common supertype of the generated components that ServiceProvider is handed (the
 * view-model component, app.di.ComponentImpl); ServiceProvider casts it to the component it reads.
 */
abstract class ComponentImplBase
