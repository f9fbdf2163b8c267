package pagesapi

/**
 * The backend's pages endpoints.
 */
interface PagesApi
